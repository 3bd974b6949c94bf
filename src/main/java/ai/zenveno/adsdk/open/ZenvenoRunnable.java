package ai.zenveno.adsdk.open;

/**
 * Fetches the product lists again (the retry after a failed fetch).
 */
class ZenvenoRunnable implements Runnable {
    private final Zenveno mZenveno;

    ZenvenoRunnable(Zenveno zenveno) {
        mZenveno = zenveno;
    }

    @Override
    public void run() {
        mZenveno.updateItem();
    }
}
