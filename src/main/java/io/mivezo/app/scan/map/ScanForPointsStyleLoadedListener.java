/*
 * Registers the images, layers and source a scan-for-points map needs once a Mapbox style finishes
 * loading. For each point value from first to last, it draws the number in white text centred on a
 * marker canvas and adds that bitmap as a style image. Tick and pending hex images are added when
 * their drawables load. It then adds six hex fill layers, two line layers and a symbol layer, and
 * adds the all-cells GeoJSON source last.
 */
package io.mivezo.app.scan.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.LayerUtils;
import com.mapbox.maps.extension.style.layers.generated.LineLayerKt;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerKt;
import com.mapbox.maps.extension.style.sources.SourceUtils;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSourceKt;

import io.mivezo.app.R;

import kotlin.Pair;

import core.ContextHelper;
import core.LayerStyles;
import core.MapHelper;
import app.core.MiscUtils;
import core.NullChecks;
import core.ResourceHelper;
import app.core.ScanPointsCounts;

public final class ScanForPointsStyleLoadedListener implements Style.OnStyleLoaded {
    public final Context context;
    public final MapHelper mapHelper;
    /**
     * Inclusive range of point values; one numbered marker image is made for each value.
     */
    public final ScanPointsCounts pointValues;

    public ScanForPointsStyleLoadedListener(Context context, MapHelper mapHelper, ScanPointsCounts pointValues) {
        this.context = context;
        this.mapHelper = mapHelper;
        this.pointValues = pointValues;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        Context context = this.context;
        NullChecks.checkNotNullParameter(context, "$context");
        MapHelper mapHelper = this.mapHelper;
        NullChecks.checkNotNullParameter(mapHelper, "$mapHelper");
        ScanPointsCounts pointValues = this.pointValues;
        NullChecks.checkNotNullParameter(pointValues, "$pointValues");
        NullChecks.checkNotNullParameter(style, "style");
        int index = pointValues.first;
        int last = pointValues.last;
        // One numbered marker image per point value in the range.
        if (index <= last) {
            while (true) {
                String imageKey = MiscUtils.concat("POINTS_IMAGE_KEY", index);
                String text = String.valueOf(index);
                NullChecks.checkNotNullParameter(text, "text");
                // A new bitmap and canvas are made on each pass, because each bitmap is handed to
                // addImage; reusing one would stack the numbers on top of each other.
                Pair pair = MapHelper.createMarkerCanvas(context);
                Bitmap bitmap = (Bitmap) pair.component1();
                Canvas canvas = (Canvas) pair.component2();
                // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                Paint paint = new Paint(1);
                // The text size is 12 scaled by display density, so a 2.0-density screen gets 24
                // px.
                paint.setTextSize(context.getResources().getDisplayMetrics().density * 12.0F);
                Object colorLock = ContextHelper.lock;
                paint.setColor(ContextHelper.ColorApi.getColor(context, R.color.white));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(ResourceHelper.getFont(context, R.font.aeonik_regular));
                Rect rect = new Rect();
                paint.getTextBounds(text, 0, text.length(), rect);
                float centerX = canvas.getWidth() / 2.0F;
                int height = canvas.getHeight();
                // Placing the baseline at (text height + canvas height) / 2 puts the text's
                // vertical middle at the canvas middle. For example, a 48-high canvas with 10-high
                // text bounds gives a baseline of 29, so the text spans about 19 to 29.
                canvas.drawText(text, centerX, (rect.height() + height) / 2.0F, paint);
                style.addImage(imageKey, bitmap);
                if (index == last) {
                    break;
                }
                index++;
            }
        }
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> typedValue = ResourceHelper.tempTypedValue;
        Drawable tickDrawable = ResourceHelper.Drawables.getDrawable(resources, R.drawable.scan_for_points_hex_tick, theme);
        // A null drawable skips this image instead of failing; the pending image below is handled
        // the same way.
        if (tickDrawable != null) {
            style.addImage("TICKS_IMAGE_KEY", MapHelper.drawableToBitmap(context, tickDrawable));
        }
        Drawable pendingDrawable = ResourceHelper.Drawables
                .getDrawable(context.getResources(), R.drawable.scan_for_points_hex_pending, context.getTheme());
        if (pendingDrawable != null) {
            style.addImage("PENDING_IMAGE_KEY", MapHelper.drawableToBitmap(context, pendingDrawable));
        }
        // The primary, secondary and tertiary hex fills share one colour; the user, pending and
        // offline fills each get their own.
        ScanForPointsMapActivityKt.addHexFillLayer(style, context, LayerStyles.Layers.hexFill, R.color.scan_for_points_hex_fill, mapHelper);
        ScanForPointsMapActivityKt.addHexFillLayer(style, context, LayerStyles.Layers.hexFillSecondary, R.color.scan_for_points_hex_fill, mapHelper);
        ScanForPointsMapActivityKt.addHexFillLayer(style, context, LayerStyles.Layers.hexFillTertiary, R.color.scan_for_points_hex_fill, mapHelper);
        ScanForPointsMapActivityKt.addHexFillLayer(style, context, LayerStyles.Layers.userHexFill, R.color.scan_for_points_user_hex_fill, mapHelper);
        ScanForPointsMapActivityKt.addHexFillLayer(style, context, LayerStyles.Layers.pendingHexFill, R.color.scan_for_points_pending_hex_fill, mapHelper);
        // Kept in a variable because its source id is reused for the offline outline layer below.
        LayerStyles offlineLayer = LayerStyles.Layers.offlineHexFill;
        ScanForPointsMapActivityKt.addHexFillLayer(style, context, offlineLayer, R.color.scan_for_points_offline_hex_fill, mapHelper);
        LayerUtils.addLayer(style,
                LineLayerKt.lineLayer(LayerStyles.Layers.allCellsOutline.layerId, "ALL_CELLS_SOURCE",
                new ScanForPointsMapActivityKt$createAllLayers$1(context, mapHelper)));
        String offlineOutlineId = LayerStyles.Layers.offlineOutline.layerId;
        ScanForPointsMapActivityKt$createAllLayers$2 offlineOutlineBlock = new ScanForPointsMapActivityKt$createAllLayers$2(context, mapHelper);
        LayerUtils.addLayer(style, LineLayerKt.lineLayer(offlineOutlineId, offlineLayer.sourceId, offlineOutlineBlock));
        LayerUtils.addLayer(style,
                SymbolLayerKt.symbolLayer(LayerStyles.Layers.allCellsLabels.layerId, "ALL_CELLS_SOURCE",
                new ScanForPointsMapActivityKt$createAllLayers$3(mapHelper)));
        // The source is created here with no data, so the outline and label layers that read from
        // it show nothing until features are set on it.
        SourceUtils.addSource(style, GeoJsonSourceKt.geoJsonSource("ALL_CELLS_SOURCE"));
    }
}
