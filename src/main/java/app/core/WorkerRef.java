package app.core;

/** The worker a HasWorker runs on; checkOnWorker fails when called off that worker. */
public interface WorkerRef {
    void checkOnWorker();
}
