/*
 * Task that logs, detaches the connection's death recipient from the service binder, then clears
 * the stored service and marks the connection unbound.
 */
package app.core;

public final class DeathRecipientUnlinker extends SafeRunnable {
    public final ServiceHolder owner;

    public DeathRecipientUnlinker(ServiceHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ServiceHolder holder = this.owner;
        ConnectionState2 connection = holder.connection;
        connection.logger.log(new Object[0], "unlinkToDeath");
        connection.service.asBinder().unlinkToDeath(connection.deathRecipient, 0);
        // holder.connection is read again here, so the reset applies to whatever connection the
        // holder refers to after the unlink.
        ConnectionState2 current = holder.connection;
        current.service = null;
        current.bound = false;
    }
}
