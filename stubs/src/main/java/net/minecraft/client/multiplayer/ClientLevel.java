// Stand-in for Minecraft 1.20.1's ClientLevel, with the spawn and removal packets as methods.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T addFromServer(Entity serverEntity) {
        // Copies the server entity object directly, where the game decodes a spawn packet.
        T copy = (T) serverEntity.m_6095_().m_20615_(this);
        copy.recreateFromPacket(serverEntity);
        m_7967_(copy);
        return copy;
    }

    public void removeEntity(int id, Entity.RemovalReason reason) {
        Entity entity = m_6815_(id);
        if (entity != null) entity.m_142687_(reason);
    }
}
