/*
 * With the roleplay plank registered, that plank repairs the wood shield and vanilla oak planks no
 * longer do; Game.start is called inside the test because this setup differs from the one
 * MeleeTest uses.
 */
package yblk.cold_weapons;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import yblk.cold_weapons.registry.ModItems;

class WoodShieldRoleplayTest {
    @Test
    void withRoleplayMaterialsOnlyItsPlankRepairsTheShield() throws Exception {
        Game.start(null, "plank");
        ItemStack shield = new ItemStack(ModItems.WOOD_SHIELD.get());
        assertTrue(AnvilMenu.canRepair(shield, new ItemStack(Game.roleplay("plank"))));
        assertFalse(AnvilMenu.canRepair(shield, new ItemStack(Items.OAK_PLANKS)));
    }
}
