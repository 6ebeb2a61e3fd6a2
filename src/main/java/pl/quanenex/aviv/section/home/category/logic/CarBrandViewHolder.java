/*
 * Holds one brand logo cell: ButterKnife fills its views from the inflated item, and bindToView
 * either loads a logo URL into the image through Glide or clears it.
 */
package pl.quanenex.aviv.section.home.category.logic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import pl.quanenex.aviv.R;

public class CarBrandViewHolder extends RecyclerView.ViewHolder {
  /**
   * Supplied by the adapter and used as the Glide context.
   */
  Context context;

  @BindView(R.id.parent) FrameLayout parent;
  @BindView(R.id.image_view) ImageView imageView;

  public CarBrandViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
    ButterKnife.bind(this, itemView);
  }

  public void bindToView(final String imageUrl) {
    // A null URL clears the image, so a recycled cell shows no older logo.
    if(imageUrl != null) {
      // SOURCE keeps the original downloaded data on disk, so a logo shown again is not fetched
      // again.
      Glide.with(context)
          .load(imageUrl)
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into(imageView);
    } else {
      Glide.clear(imageView);
    }
  }
}
