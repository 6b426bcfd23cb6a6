package app.core;

import java.util.ArrayList;

/**
 * WorkManager's WorkName DAO for this package's NamedValue rows: stores a name for a work spec and
 * lists the names of one. Written here because no file held it; WorkNameDao implements it.
 */
public interface WorkNameDaoContract {
    void insert(NamedValue workName);

    ArrayList getNames(String workSpecId);
}
