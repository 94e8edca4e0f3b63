// Stand-in for Minecraft 1.20.1's Player, with what a player's input drives: right-click, release, attack, touch, block and entity clicks.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    public final InventoryMenu f_36095_ = new InventoryMenu(this);

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        setBaseValue(Attributes.f_22281_, 1.0);
        setBaseValue(Attributes.f_22279_, 0.1);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities m_150110_() { return abilities; }

    @Override
    public float getEyeHeight() { return 1.62F; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        // Non-main-hand slots all map to the off hand here; Minecraft's player returns armor for
        // armor slots.
        return inventory.getItem(slot == EquipmentSlot.MAINHAND ? inventory.selected : Inventory.OFFHAND_SLOT);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        inventory.setItem(slot == EquipmentSlot.MAINHAND ? inventory.selected : Inventory.OFFHAND_SLOT, stack);
    }

    /**
     * Counts on any player here; Minecraft's base Player ignores stat awards, and only the server
     * player records them.
     */
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public int getStat(Stat<?> stat) { return stats.getOrDefault(stat, 0); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        inventory.tick();
    }

    // Right-click with an item: RightClickItem first; unless cancelled, the item's use.
    public InteractionResult useItem(InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
        // Minecraft runs this in the game-mode classes, which also pass for spectators and items
        // on cooldown.
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(m_9236_(), this, hand);
        if (result.object() != stack) setItemInHand(hand, result.object());
        return result.result();
    }

    // A melee hit: AttackEntityEvent, damage from the attack-damage attribute, then the weapon's wear.
    public void attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        ItemStack stack = m_21205_();
        // Bare attribute damage here; Minecraft scales it by attack cooldown and adds enchantment,
        // critical, knockback and sweep effects.
        if (!target.m_6469_(m_269291_().m_269075_(this), (float) getAttributeValue(Attributes.f_22281_))) return;
        if (target instanceof LivingEntity living && !stack.m_41619_()) {
            ItemStack before = stack.m_41777_();
            stack.m_41720_().hurtEnemy(stack, living, this);
            if (stack.m_41619_()) {
                MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(this, before, InteractionHand.MAIN_HAND));
                setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
        }
    }

    public void touch(Entity entity) { entity.m_6123_(this); }

    // The block and entity clicks; false when a handler cancelled them.
    public boolean useItemOn(BlockPos pos, InteractionHand hand) { return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, pos)); }
    public boolean hitBlock(BlockPos pos) { return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos)); }
    public boolean interactOn(Entity entity, InteractionHand hand) { return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity)); }
}
