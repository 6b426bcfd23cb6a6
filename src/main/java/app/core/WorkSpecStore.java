/*
 * Declares the store operations for WorkSpec records: insert, update, delete and lookup by string
 * id, changes to state, output and scheduling times, counts, and queries for pending, runnable,
 * scheduled or named work. List results are raw ArrayList values, so callers must cast the
 * elements.
 */
package app.core;

import android.annotation.SuppressLint;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;

/**
 * Suppresses the lint warning about parameters and return values that lack nullness annotations.
 */
@SuppressLint({"UnknownNullness"})
public interface WorkSpecStore {
    void delete(String id);

    int getAllWorkSpecCount();

    ArrayList getDependentWorkIds(String id);

    WorkInfo.State getState(String id);

    WorkSpec getWorkSpec(String id);

    void markCompleted(String id);

    void setOutput(String id, Data output);

    // Unlike most methods here, setState, updateNextRunTime and setLastEnqueueTime take the value
    // before the id.
    int setState(WorkInfo.State state, String id);

    int updateNextRunTime(long time, String id);

    void update(WorkSpec workSpec);

    int getIncompleteWorkCount(String id);

    int getWorkCount(String id);

    boolean hasUnfinishedWork();

    void insert(WorkSpec workSpec);

    ArrayList getScheduledAfter(long time);

    ArrayList getAllWork();

    ArrayList getPendingWork();

    ArrayList getRunnableWork();

    void setLastEnqueueTime(long time, String id);

    ArrayList getInputs(String id);

    ArrayList getTagsForWork(String id);

    ArrayList getWorkSpecIdsByName(String name);

    ArrayList getWorkSpecsByLimit(int limit);
}
