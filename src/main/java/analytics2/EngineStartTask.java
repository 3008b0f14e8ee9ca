/*
 * Runnable that calls prepare and then start on one DefaultEngine, on whatever thread runs it.
 */
package analytics2;

class EngineStartTask implements Runnable {
    EngineStartTask(DefaultEngine e) {
        engine = e;
    }

    final DefaultEngine engine;

    @Override
    public void run() {
        engine.prepare();
        engine.start();
    }
}
