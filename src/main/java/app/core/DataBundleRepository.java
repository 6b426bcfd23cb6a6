/*
 * Repository contract for data bundles: suspend-style fetch by id and save, plus a Flow that emits
 * the bundle list for an id.
 */
package app.core;

import io.mivezo.domain.mobile.model.DataBundle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface DataBundleRepository {

    // 获取套餐。
    Object fetchBundle(String id, Continuation<? super DataBundle> continuation);

    // 观察套餐列表。
    Flow<List<DataBundle>> observeBundles(String id);

    // 保存套餐。
    Object saveBundle(DataBundle dataBundle, Continuation<? super Unit> continuation);
}
