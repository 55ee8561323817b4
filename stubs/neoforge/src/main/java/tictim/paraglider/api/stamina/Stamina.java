// Stand-in for Paraglider's Stamina: a player's stamina, its values set by a scenario.
package tictim.paraglider.api.stamina;

import net.minecraft.world.entity.player.Player;

public interface Stamina {
    int stamina();

    int maxStamina();

    static Stamina get(Player player) { return Local.INSTANCE; }

    final class Local implements Stamina {
        static final Local INSTANCE = new Local();
        public static int stamina = 1000;
        public static int maxStamina = 1000;

        @Override public int stamina() { return stamina; }
        @Override public int maxStamina() { return maxStamina; }
    }
}
