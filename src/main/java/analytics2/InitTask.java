package analytics2;

class InitTask implements Runnable {

    final EventQueue session;

    InitTask(EventQueue session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.requestFlush();
        session.schedulePeriodic();
    }
}
