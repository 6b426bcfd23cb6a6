/*
 * Runnable that applies one phone-state change to a shared DataCollector. It updates the
 * collector's call start and end timestamps, records the new state as the previous one, logs it,
 * and forwards it to the collector's call collector. The collector's field e holds the last state
 * seen, so each transition is chosen by the pair of previous and new state. The runnables must
 * therefore run in the order the states arrived.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.bralatro.mcc.api.CallCollector;
import com.bralatro.mcc.api.DataCollector;
import com.bralatro.mcc.api.DataCollectorStrings;
import com.bralatro.mcc.api.tools.BralatroTools;

public final class CallStateRunnable implements Runnable {
    public final int state;
    public final DataCollector collector;

    /**
     * The state is captured at construction, so the runnable can be posted and run later.
     */
    public CallStateRunnable(int i, DataCollector collector) {
        this.state = i;
        this.collector = collector;
    }

    @Override // java.lang.Runnable
    // 根据新的电话状态记录通话起止时间，然后通知通话收集器。
    public final void run() {
        DataCollector.Companion companion = DataCollector.Companion;
        DataCollector collector = this.collector;
        Intrinsics.checkNotNullParameter(collector, "this$0");
        // Example from an idle start, with states 1, 2, 0 arriving in that order. State 1 clears
        // both times and marks the call incoming. State 2 then sets the start time. State 0 sets
        // the end time, because the end is only written while it is still 0 and a start exists.
        long now = TimeOffsetManager.getCorrectedTimeMillis(); // 获取校正后的标准时间
        int i = this.state; // 当前电话状态
        if (i == 2 && collector.e == 0) { // 当前正在拨号（去电）
            collector.f = now; // 记录开始时间
            collector.g = 0L; // 重置结束时间
            CallCollector callCollector = collector.d;
            if (callCollector != null) { // 通知通话收集器，这是一个去电
                callCollector.setIsCurrentCallOutgoing(true);
            }
        } else if (i == 2 && collector.e == 1) { // 当前正在接听来电
            collector.f = now; // 记录开始时间
            collector.g = 0L; // 重置结束时间
        } else if (i == 0 && collector.e == 2) { // 电话挂断
            if (collector.g == 0L && collector.f > 0L) { // 如果之前在通话状态
                collector.g = now; // 记录结束时间
            }
        } else if (i == 1 && collector.e == 0) { // 铃声响起（来电）
            collector.g = 0L;
            collector.f = 0L;
            CallCollector callCollector = collector.d;
            if (callCollector != null) {
                callCollector.setIsCurrentCallOutgoing(false);
            }
        }
        // Stored after the branches so each branch compares against the previous state. Assigning
        // it earlier would make every check see the new state.
        collector.e = i;
        BralatroTools.log("DataCollector", "onCallStateChanged: " + DataCollectorStrings.getCallStateString(i));
        CallCollector callCollector2 = collector.d;
        if (callCollector2 != null) {
            // The call collector is told about every state, including ones that match no branch
            // above.
            callCollector2.callStateChanged(i); // 通知通话收集器
        }
    }
}
