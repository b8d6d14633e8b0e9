// Stand-in for Forge's PlayerInteractEvent (not Forge's code): a left click on a block, cancellable.
package net.minecraftforge.event.entity.player;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

public class PlayerInteractEvent {
    public static class LeftClickBlock extends PlayerInteractEvent {
        private final LocalPlayer player;
        private final BlockPos pos;
        private final Action action;
        private boolean canceled;

        public LeftClickBlock(LocalPlayer player, BlockPos pos, Action action) {
            this.player = player;
            this.pos = pos;
            this.action = action;
        }

        public LocalPlayer getEntity() {
            return player;
        }

        public BlockPos getPos() {
            return pos;
        }

        public Action getAction() {
            return action;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        /**
         * Forge's Action also has STOP and ABORT, while this stub has only START.
         */
        public enum Action {
            START
        }
    }
}
