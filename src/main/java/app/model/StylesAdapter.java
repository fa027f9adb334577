/*
 * Shows a list of QR styles in a RecyclerView, one image per row. onCreateViewHolder inflates a
 * StyleItemBinding and wraps it in a StyleViewHolder. bindStyle decodes the style's image bytes
 * into a Bitmap each time a row is bound and sets it on that row's image view. The list is the
 * caller's own ArrayList, so later changes to it show only once the adapter is notified.
 */
package app.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.StyleItemBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StylesAdapter extends RecyclerView.Adapter {
    private final ArrayList<QrStyle> styles;
    public StylesAdapter(ArrayList<QrStyle> arrayList) {
            Intrinsics.checkNotNullParameter(arrayList, "styles");
            this.styles = arrayList;
    }

    @Override
    public int getItemCount() {
            return this.styles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder creates only StyleViewHolder instances.
            bindStyle((StyleViewHolder) viewHolder, i);
    }

    public final class StyleViewHolder extends RecyclerView.ViewHolder {
        private final StyleItemBinding binding;
        public StyleViewHolder(StyleItemBinding styleItemBinding) {
            super(styleItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(styleItemBinding, "binding");
            this.binding = styleItemBinding;
        }

        public final StyleItemBinding getBinding() {
            return this.binding;
        }
    }

    public void bindStyle(StyleViewHolder styleViewHolder, int i) {
            Intrinsics.checkNotNullParameter(styleViewHolder, "holder");

            // The bytes are decoded again on every bind, with nothing cached. Bytes that
            // BitmapFactory cannot decode yield null, which leaves the row's image empty.
            Bitmap bitmap = BitmapFactory.decodeByteArray(this.styles.get(i).getImageBytes(), 0, this.styles.get(i).getImageBytes().length);
            styleViewHolder.getBinding().styleImage.setImageBitmap(bitmap);
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // attachToRoot is false because the RecyclerView adds the row itself; the parent only
            // supplies layout parameters.
            StyleItemBinding binding = StyleItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new StyleViewHolder(binding);
    }
}
