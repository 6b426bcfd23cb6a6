/*
 * Adapts a SupportStatement to the AndroidStatement interface. Each bind method turns a null boxed
 * value into bindNull and otherwise unboxes it. execute and close pass straight through, and
 * executeQuery is not supported. close rethrows whatever the delegate throws unchanged, checked
 * exceptions included.
 */
package app.core;

public final class CloseableDelegate implements AndroidStatement {
    public final SupportStatement delegate;

    public CloseableDelegate(SupportStatement supportStatement) {
        this.delegate = supportStatement;
    }

    @Override
    public final Cursor2 executeQuery() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void bindString(int i, String str) {
        if (str == null) {
            this.delegate.bindNull(i);
        } else {
            this.delegate.bindString(i, str);
        }
    }

    @Override
    public final void bindLong(int i, Long l) {
        if (l == null) {
            this.delegate.bindNull(i);
        } else {
            this.delegate.bindLong(i, l.longValue());
        }
    }

    @Override
    public final void bindDouble(int i, Double d) {
        if (d == null) {
            this.delegate.bindNull(i);
        } else {
            // The delegate takes the value before the index, the reverse of the other bind calls.
            this.delegate.bindDouble(d.doubleValue(), i);
        }
    }

    @Override
    public final void close() {
        try {
            this.delegate.close();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void execute() {
        this.delegate.execute();
    }

    // Rethrows checked exceptions from close() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
