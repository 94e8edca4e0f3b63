package yblk.cold_weapons.client;

/** Клиентская заглушка для линий тазера. */
public final class TaserBeams {
    private TaserBeams() {
    }

    /**
     * Intentionally does nothing, but the network handler looks this method up by exact name and
     * parameter types.
     */
    public static void add(int shooterId, double x, double y, double z, int targetId, boolean mainHand) {
        // Ничего не делает.
    }
}
