/*
 * Turns KYC requirements into processes and filters them: toKYCProcesses flattens every
 * requirement's fulfilments, in order, into one list, and filterIncompleteProcesses keeps the
 * implemented ones not yet at COMPLETION.
 */
package io.mivezo.domain.kyc.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;


public final class KYCProcessMappingKt {
    /**
     * A null list yields an empty list; otherwise each fulfilment maps to exactly one process, so
     * the result size is the total fulfilment count across all requirements.
     */
    public static final List<KYCProcess> toKYCProcesses(List<KYCRequirement> list) {
        List processes;
        if (list != null) {
            Iterable<KYCRequirement> iterable = list;
            processes = new ArrayList();
            for (KYCRequirement requirement : iterable) {
                Iterable<KYCFulfilment> iterable2 = requirement.fulfilments;
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator<KYCFulfilment> it = iterable2.iterator();
                while (true) {
                    // Reset to the shared NotImplementedKYCProcess on each pass, so only a
                    // matching id replaces it.
                    KYCProcess process = KYCProcess.NotImplementedKYCProcess.INSTANCE;
                    if (!it.hasNext()) {
                        break;
                    }
                    KYCFulfilment fulfilment = it.next();
                    Intrinsics.checkNotNullParameter(fulfilment, "fulfilment");
                    // Only the SMS switch fulfilment has an implemented process.
                    if (Intrinsics.areEqual(fulfilment.id, "switch_sms")) {
                        process = new KYCProcess.ImplementedKYCProcess.PakistanSmsSwitchKYCProcess(fulfilment);
                    }
                    arrayList.add(process);
                }
                kotlin.collections.CollectionsKt.addAll(processes, arrayList);
            }
        } else {
            processes = EmptyList.INSTANCE;
        }
        return processes;
    }

    /**
     * For example, fulfilments switch_sms at status ordinal 0 and another id give a
     * PakistanSmsSwitchKYCProcess at INITIATION plus NotImplementedKYCProcess; the first loop
     * drops the latter and the second loop keeps the former.
     */
    public static final ArrayList filterIncompleteProcesses(List list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : toKYCProcesses(list)) {
            if (obj instanceof KYCProcess.ImplementedKYCProcess) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            if (((KYCProcess.ImplementedKYCProcess) obj2).getCurrentStep() != KYCProcessStep.COMPLETION) {
                arrayList2.add(obj2);
            }
        }
        return arrayList2;
    }
}
