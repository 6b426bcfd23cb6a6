/*
 * Activity result contract that requests several runtime permissions at once. createIntent packs
 * the permission names into a request intent. getSynchronousResult skips the launch when every
 * permission is already granted. parseResult turns the returned intent into a map from permission
 * name to a granted flag.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import android.content.Context;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import androidx.activity.ComponentActivity;

public final class RequestMultiplePermissionsContract extends ActivityResultContract {
    
    @Override
    public final Object parseResult(int i, Intent intent) {
        // Any result code other than RESULT_OK (-1), a missing intent, or a missing extra of
        // either kind gives an empty map.
        if (i != -1) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int i2 : intArrayExtra) {
            // A grant result of 0 (PackageManager.PERMISSION_GRANTED) becomes true, and any other
            // value becomes false.
            arrayList.add(Boolean.valueOf(i2 == 0));
        }
        List permissions = ArraysKt.filterNotNull(stringArrayExtra);
        Iterator it = permissions.iterator();
        Iterator it2 = arrayList.iterator();
        ArrayList arrayList2 = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(permissions, 10), CollectionsKt.collectionSizeOrDefault(arrayList, 10)));
        // Names and flags are paired by position, so the map has as many entries as the shorter
        // list. Null names are dropped before pairing, and a repeated name keeps its last flag.
        // Example: names [A, B] with results [0, -1] give {A=true, B=false}.
        while (it.hasNext() && it2.hasNext()) {
            arrayList2.add(new Pair(it.next(), it2.next()));
        }
        return MapsKt.toMap(arrayList2);
    }

    @Override
    public final Intent createIntent(Context componentActivity, Object obj) {
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(Context componentActivity, Object obj) {
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        int length = strArr.length;
        boolean z = true;
        // With no permissions to ask for, an empty map is returned at once and nothing is
        // launched.
        if (length == 0) {
            return new ActivityResultContract.SynchronousResult<>((Serializable) MapsKt.emptyMap());
        }
        // Returns null, meaning the request must be launched, as soon as one permission is not
        // granted. The result is built only when every permission is already granted.
        for (String str : strArr) {
            if (ContextCompat.checkSelfPermission(componentActivity, str) != 0) {
                z = false;
            }
            if (!z) {
                return null;
            }
        }
        // Each name maps to true, in input order, in a map whose capacity is at least 16.
        int mapCapacity = MapsKt.mapCapacity(strArr.length);
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        for (String str2 : strArr) {
            Pair pair = new Pair(str2, Boolean.TRUE);
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        return new ActivityResultContract.SynchronousResult<>(linkedHashMap);
    }
}
