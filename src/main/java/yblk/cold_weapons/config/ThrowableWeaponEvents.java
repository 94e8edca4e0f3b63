package yblk.cold_weapons.config;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yblk.cold_weapons.item.ChargedToolItem;
import yblk.cold_weapons.item.ThrowWeapons;

/**
 * Lets any item listed in throwableWeapons be thrown like the kitchen knife.
 *
 * Hold Shift and use it, then release to throw.
 */
@Mod.EventBusSubscriber(modid = "cold_weapons")
public final class ThrowableWeaponEvents {
    /**
     * Stacks whose current use is a throw, so that a listed item's own use is never thrown. Stacks
     * are kept by identity, so the client's and the server's copies stay apart.
     */
    private static final Set<ItemStack> THROWING = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private ThrowableWeaponEvents() {
    }

    /**
     * HIGH priority lets this run before handlers at normal priority. It also cancels the click so
     * the item's own right-click action does not run as well.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onUse(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        // This only starts when sneaking, on a listed item, and when no use is already in
        // progress. Without the last check, a second click would restart the hold timer.
        if (player.m_6144_() && ColdWeaponsConfig.isExtraThrowable(stack) && !player.m_6117_()) {
            player.m_6672_(event.getHand());
            // CONSUME marks the click as handled without letting the normal item use run.
            event.setCancellationResult(InteractionResult.CONSUME);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onUseStart(LivingEntityUseItemEvent.Start event) {
        // Only a sneaking start is a throw, as onUse starts it; any other start keeps the item's own
        // use and duration.
        if (ColdWeaponsConfig.isExtraThrowable(event.getItem()) && event.getEntity().m_6144_()) {
            THROWING.add(event.getItem());
            // USE_DURATION is long enough that the use does not finish by itself, so the throw
            // happens only when the player releases.
            event.setDuration(ThrowWeapons.USE_DURATION);
        } else {
            THROWING.remove(event.getItem());
        }
    }

    @SubscribeEvent
    public static void onUseStop(LivingEntityUseItemEvent.Stop event) {
        // Only players throw, because throwStack takes a Player.
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (!THROWING.remove(event.getItem()) || !ColdWeaponsConfig.isExtraThrowable(event.getItem())) {
            return;
        }
        // Ticks the use was held before release.
        int held = ThrowWeapons.USE_DURATION - event.getDuration();
        ThrowWeapons.throwStack(player, event.getItem(), held);
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        if (!ColdWeaponsConfig.isExtraThrowable(event.getItemStack())) {
            return;
        }
        // The hint shows the current headshot multiplier, which is the fallback of 2.0 before
        // loading.
        event.getToolTip().add(Component.m_237110_("item.cold_weapons.throw.hint",
                        ChargedToolItem.format(ColdWeaponsConfig.headshotMultiplier()))
                .m_130940_(ChatFormatting.GRAY));
    }
}
