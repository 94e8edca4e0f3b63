/*
 * Registers the mod's single creative-mode tab through a deferred register, so the tab object is
 * only built when Forge fires creative-tab registration. The tab supplier only chains builder
 * calls. Every item is fetched through ModItems' RegistryObjects inside nested lambdas, which run
 * later, when the tab's contents are filled. By then item registration has already happened, so
 * get() can resolve.
 */
package yblk.cold_weapons.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs
{
    /**
     * Typed for CreativeModeTab, so entries land in the creative-tab registry under the
     * cold_weapons namespace. Nothing is created until this register is attached to the mod event
     * bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "cold_weapons");

    /**
     * Registered as cold_weapons:main. The translation key itemGroup.cold_weapons supplies its
     * text, and the stack supplier builds a fresh single hammer each time it is called, so it must
     * not run before items exist.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = CREATIVE_MODE_TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.cold_weapons"))
                    .m_257737_(() -> new ItemStack(ModItems.HAMMER.get()))
                    .m_257501_((params, output) ->
                    {
                        // These 31 calls match ModItems entry for entry and in the same order, so
                        // items are passed to output in declaration order. An item added to
                        // ModItems is not listed in this tab until a matching line is added here.
                        output.m_246326_(ModItems.HAMMER.get());
                        output.m_246326_(ModItems.SLEDGEHAMMER.get());
                        output.m_246326_(ModItems.JIGSAW.get());
                        output.m_246326_(ModItems.SCREWDRIVER.get());
                        output.m_246326_(ModItems.KNIFE.get());
                        output.m_246326_(ModItems.CLEAVER.get());
                        output.m_246326_(ModItems.MILITARY_KNIFE.get());
                        output.m_246326_(ModItems.PAN.get());
                        output.m_246326_(ModItems.ROLLING_PIN.get());
                        output.m_246326_(ModItems.RAKE.get());
                        output.m_246326_(ModItems.BAT.get());
                        output.m_246326_(ModItems.NAILED_BAT.get());
                        output.m_246326_(ModItems.STONE_AXE.get());
                        output.m_246326_(ModItems.STONE_SPEAR.get());
                        output.m_246326_(ModItems.SPEAR_KNIFE.get());
                        output.m_246326_(ModItems.PICKAXE.get());
                        output.m_246326_(ModItems.SHOVEL.get());
                        output.m_246326_(ModItems.AXE.get());
                        output.m_246326_(ModItems.RUSTY_PIPE.get());
                        output.m_246326_(ModItems.BOTTLE.get());
                        output.m_246326_(ModItems.WRENCH.get());
                        output.m_246326_(ModItems.STOP_SIGN.get());
                        output.m_246326_(ModItems.CROWBAR.get());
                        output.m_246326_(ModItems.KNUCKLE.get());
                        output.m_246326_(ModItems.MACHETE.get());
                        output.m_246326_(ModItems.STEEL_SPEAR.get());
                        output.m_246326_(ModItems.STEEL_MACE.get());
                        output.m_246326_(ModItems.SAWSWORD.get());
                        output.m_246326_(ModItems.MECH_SAW.get());
                        output.m_246326_(ModItems.TASER.get());
                        output.m_246326_(ModItems.WOOD_SHIELD.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() { }
}
