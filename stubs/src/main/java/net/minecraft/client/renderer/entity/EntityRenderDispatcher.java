// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher: each type's renderer, made once from its provider.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public ItemRenderer getItemRenderer() { return itemRenderer; }

    // A living type with no provider gets a plain humanoid renderer, as the game's own mobs have theirs.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Entity> EntityRenderer<T> getRenderer(T entity) {
        // Made lazily and cached per type, while the game builds all renderers on resource reload.
        return (EntityRenderer<T>) renderers.computeIfAbsent(entity.m_6095_(), type -> {
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(itemRenderer);
            EntityRendererProvider<?> provider = providers.get(type);
            if (provider != null) return provider.create(context);
            return entity instanceof LivingEntity ? new LivingEntityRenderer(context, new HumanoidModel<>()) : null;
        });
    }

    public <T extends Entity> void render(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers) {
        // Fixed light and current yaw here, while the game takes both from the caller.
        getRenderer(entity).m_7392_(entity, entity.m_146908_(), partialTick, pose, buffers, 15728880);
    }
}
