/*
 * Shows a scrollable list of QR styles and writes the chosen style's identifier into the
 * activity-scoped PorterViewModel, with the style's title shown in a label. onCreateView builds
 * four sample QrStyle entries, all from the same raw camera icon. It sets them on a RecyclerView
 * with a CenterZoomLinearLayoutManager and a LinearSnapHelper, and registers a
 * SnapOnScrollListener that is given this fragment as its IndexCallback. onActivityCreated then
 * fetches the view model and selects index 0. onIndexSelected uses viewModel, styles and
 * titleLabel, so it can only run after both lifecycle methods have set them.
 */
package com.solvilix.porter.ui.main;

import app.auth.BindingFragment;
import app.auth.IndexCallback;
import app.auth.SnapOnScrollListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.binding.QrconfigPickerFragmentBinding;

import app.model.LayoutType;
import app.model.PorterViewModel;
import app.model.QrStyle;
import app.model.StylesAdapter;

import com.solvilix.porter.CenterZoomLinearLayoutManager;
import com.solvilix.porter.R;

import java.io.InputStream;
import java.util.ArrayList;

import kotlin.io.ByteStreamsKt;

import kotlin.jvm.functions.Function3;

/**
 *
 * QR style picker screen.
 *
 */

public final class QRConfigPicker extends BindingFragment<QrconfigPickerFragmentBinding> implements IndexCallback {

    public static final Companion Companion = new Companion();

    /**
     * Null until onActivityCreated looks it up; onIndexSelected dereferences it, so no index may
     * be selected before then.
     */
    private PorterViewModel viewModel;
    /**
     * The same list instance is passed to StylesAdapter, and onIndexSelected indexes into it with
     * positions from the list.
     */
    private ArrayList<QrStyle> styles = new ArrayList<>();
    private TextView titleLabel;

    @Override
    protected Function3 getBindingInflater() {
        return QRConfigPickerInflater.INSTANCE;
    }

    @Override
    public void onIndexSelected(int index) {
        // Index comes from the snap listener or from onActivityCreated with 0; an index outside styles throws, so
        // styles must be filled before either calls in.
        viewModel.setMode(styles.get(index).getIdentifier());
        // The label always shows the title of the style whose identifier was just given to the
        // view model.
        String title = styles.get(index).getTitle();
        titleLabel.setText(title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = (new ViewModelProvider(requireActivity())).get(PorterViewModel.class);
        // Selects the first style so the view model mode and label are set before any scroll; with
        // the four samples this shows "Style 1".
        onIndexSelected(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The super call comes first, and the binding root is read only after it.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = getBinding().getRoot();

        titleLabel = view.findViewById(R.id.qr_style_title_label);
        // Four sample styles, all using the camera icon; a view made again lists them anew
        styles.clear();
        // Runs for i = 1 to 4, giving titles "Style 1" to "Style 4", all with the same icon bytes
        // and LayoutType.hospitalityTitleSubtitle.
        for (int i = 1; i < 5; i++) {
            // A new stream is opened on each pass because readBytes reads the previous one to its
            // end.
            InputStream cameraStream = requireContext().getResources().openRawResource(R.raw.qr_camera_icon);
            byte[] data = ByteStreamsKt.readBytes(cameraStream);
            String title = "Style " + i;
            styles.add(new QrStyle(data, title, LayoutType.hospitalityTitleSubtitle));
        }

        RecyclerView recyclerView = view.findViewById(R.id.styleRecyclerView);
        Context ctx = requireContext();
        CenterZoomLinearLayoutManager lm = new CenterZoomLinearLayoutManager(ctx, 0.8f, 0.20f);
        recyclerView.setLayoutManager(lm);

        StylesAdapter adapter = new StylesAdapter(styles);
        recyclerView.setAdapter(adapter);

        // LinearSnapHelper settles each fling so that the item closest to the centre lands
        // centred.
        SnapHelper snapHelper = new androidx.recyclerview.widget.LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        // NOTIFY_ON_SCROLL mode with this fragment as the callback is how scrolling reaches
        // onIndexSelected.
        SnapOnScrollListener scrollListener = new SnapOnScrollListener(snapHelper, SnapOnScrollListener.Mode.NOTIFY_ON_SCROLL, this);
        recyclerView.addOnScrollListener(scrollListener);

        return view;
    }

    public static final class Companion {
        private Companion() {}
    }
}
