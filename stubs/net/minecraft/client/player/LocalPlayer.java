// Stand-in for Minecraft 1.20.1's LocalPlayer (not the game's code): position, motion, view, abilities, reach.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;

public class LocalPlayer {
    private final ClientLevel level;
    private final Abilities abilities = new Abilities();
    private final AttributeInstance blockReach = new AttributeInstance(4.5D);
    private double x;
    private double y;
    private double z;
    private double deltaX;
    private double deltaY;
    private double deltaZ;
    private float yaw;
    private float pitch;

    public LocalPlayer(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public ClientLevel m_9236_() {
        return level;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void m_20334_(double dx, double dy, double dz) {
        deltaX = dx;
        deltaY = dy;
        deltaZ = dz;
    }

    public AABB m_20191_() {
        return new AABB(x - 0.3D, y, z - 0.3D, x + 0.3D, y + 1.8D, z + 0.3D);
    }

    public float m_146908_() {
        return yaw;
    }

    public void m_146922_(float yaw) {
        this.yaw = yaw;
    }

    public float m_146909_() {
        return pitch;
    }

    public void m_146926_(float pitch) {
        this.pitch = pitch;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        // Attributes other than block reach give null here, though a Minecraft player has others,
        // such as movement speed.
        return attribute == ForgeMod.BLOCK_REACH.get() ? blockReach : null;
    }

    /** Host: moves by the delta movement when the moved box is free, then stops. */
    public void travel() {
        // A blocked move is dropped whole here; Minecraft clips each axis and slides along the
        // block.
        if (level.m_45756_(this, m_20191_().m_82386_(deltaX, deltaY, deltaZ))) {
            x += deltaX;
            y += deltaY;
            z += deltaZ;
        }
        m_20334_(0.0D, 0.0D, 0.0D);
    }
}
