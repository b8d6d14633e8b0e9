// Stand-in for Minecraft 1.20.1's MultiPlayerGameMode (not the game's code): a left click on a block.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class MultiPlayerGameMode {
    /** Starts breaking: posts LeftClickBlock; unless cancelled, a creative player breaks the block at once. */
    public boolean m_105269_(BlockPos pos, Direction face) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        PlayerInteractEvent.LeftClickBlock event = new PlayerInteractEvent.LeftClickBlock(
                player, pos, PlayerInteractEvent.LeftClickBlock.Action.START);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) return true;
        if (player.m_150110_().f_35937_ && !mc.f_91073_.m_8055_(pos).m_60734_().air) {
            mc.f_91073_.setBlock(pos, Blocks.f_50016_.m_49966_());
        }
        return true;
    }

    /** Ends the break in progress; a creative break is already over. */
    public void m_105276_() {
    }
}
