/*
 * Draws a small bar along the bottom edge of item slots. The two saw items get a blue bar scaled
 * from their stored charge, and the taser gets an amber bar from its cooldown fill, shown only
 * while that fill is below 1. The MOD-bus registration hook binds each item to its drawing method.
 * Both methods paint the same 13-wide, 2-tall black strip at the slot's lower edge, then fill part
 * of its top row.
 */
package yblk.cold_weapons.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterItemDecorationsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yblk.cold_weapons.config.ColdWeaponsConfig;
import yblk.cold_weapons.item.TaserItem;
import yblk.cold_weapons.item.ToolCharge;
import yblk.cold_weapons.registry.ModItems;

@Mod.EventBusSubscriber(modid = "cold_weapons", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ChargeBarDecorator {

    private static final int BLUE = 0xFF4DA3FF;

    private ChargeBarDecorator() {
    }

    @SubscribeEvent
    public static void register(RegisterItemDecorationsEvent event) {
        event.register(ModItems.MECH_SAW.get(), ChargeBarDecorator::render);
        event.register(ModItems.SAWSWORD.get(), ChargeBarDecorator::render);
        event.register(ModItems.TASER.get(), ChargeBarDecorator::renderTaser);
    }

    private static boolean render(GuiGraphics graphics, Font font, ItemStack stack, int x, int y) {
        // Charge is scaled to 13 columns, so a charge of 30 with a maximum of 100 gives round(3.9)
        // = 4.
        int filled = Math.round((float) (ToolCharge.get(stack) / ColdWeaponsConfig.chargeMax() * 13.0D));
        // Any positive charge is held within 1..13, so a tiny charge still shows one column and a
        // full one cannot run past the strip. Zero charge leaves filled at 0, so only the black
        // strip is drawn.
        if (ToolCharge.get(stack) > 0.0D) {
            filled = Math.max(1, Math.min(13, filled));
        }
        int x0 = x + 2;
        int y0 = y + 11;
        graphics.m_285944_(RenderType.m_286086_(), x0, y0, x0 + 13, y0 + 2, 0xFF000000);
        if (filled > 0) {
            graphics.m_285944_(RenderType.m_286086_(), x0, y0, x0 + filled, y0 + 1, BLUE);
        }
        return false;
    }

    private static boolean renderTaser(GuiGraphics graphics, Font font, ItemStack stack, int x, int y) {
        // Without a client level there is no time value to pass to cooldownFill, so nothing is
        // drawn.
        if (level() == null) {
            return false;
        }

        float fill = TaserItem.cooldownFill(stack, Minecraft.m_91087_().f_91073_.m_46467_());
        // A fill of 1 or more draws no bar at all, not even the black strip.
        if (fill >= 1.0F) {
            return false;
        }

        // The floor of 1 keeps the bar visible at the smallest fill, and a fill of 0.5 gives
        // round(6.5) = 7 columns.
        int filled = Math.max(1, Math.min(13, Math.round(fill * 13.0F)));
        int x0 = x + 2;
        int y0 = y + 11;
        graphics.m_285944_(RenderType.m_286086_(), x0, y0, x0 + 13, y0 + 2, 0xFF000000);
        graphics.m_285944_(RenderType.m_286086_(), x0, y0, x0 + filled, y0 + 1, 0xFFFFD15A);
        return false;
    }

    private static Level level() {
        return Minecraft.m_91087_().f_91073_;
    }
}
