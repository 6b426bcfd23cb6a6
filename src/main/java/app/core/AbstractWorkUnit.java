package app.core;

/**
 * Combines BaseWorkUnit with the WorkContract type and adds no members.
 */
abstract public class AbstractWorkUnit extends BaseWorkUnit implements WorkContract {
}
