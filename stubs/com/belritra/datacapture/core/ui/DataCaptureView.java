// Stand-in for the camera barcode SDK (vendor code, not served; no camera): the capture view: a dark preview area; feed(data, symbology) delivers a code as if the camera had read it.
package com.belritra.datacapture.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.capture.DataCaptureContext;
import java.util.ArrayList;
import java.util.List;

public class DataCaptureView extends FrameLayout {
    private final DataCaptureContext dataCaptureContext;
    private final List<DataCaptureViewListener> listeners = new ArrayList<>();

    private DataCaptureView(Context context, DataCaptureContext dataCaptureContext) {
        super(context);
        this.dataCaptureContext = dataCaptureContext;
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static DataCaptureView newInstance(Context context, DataCaptureContext dataCaptureContext) {
        return new DataCaptureView(context, dataCaptureContext);
    }

    public DataCaptureContext getDataCaptureContext() { return dataCaptureContext; }

    public void addListener(DataCaptureViewListener listener) { listeners.add(listener); }

    public void removeListener(DataCaptureViewListener listener) { listeners.remove(listener); }

    public boolean feed(String data, Symbology symbology) { return dataCaptureContext.feed(data, symbology); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int rotation = getDisplay() == null ? 0 : getDisplay().getRotation();
        for (DataCaptureViewListener l : new ArrayList<>(listeners)) l.onSizeChanged(w, h, rotation);
    }
}
