/*
 * Adapter that shows the brand logos of one category in a RecyclerView, choosing each logo by the
 * category's current status. With more than two brands it reports an effectively endless count and
 * maps every position back onto the list by remainder, so scrolling loops over the brands.
 */
package pl.quanenex.aviv.section.home.category.logic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.home.category.model.dto.Brand;
import pl.quanenex.aviv.section.home.category.model.dto.CategoriesMenu;
import pl.quanenex.aviv.section.home.category.model.dto.Status;

public class CarBrandAdapter extends RecyclerView.Adapter<CarBrandViewHolder> {
  private List<Brand> list = new ArrayList<>();
  private CategoriesMenu category;

  private Context context;

  public CarBrandAdapter(Context context, CategoriesMenu category) {
    this.category = category;
    // The adapter uses the category's brand list rather than the empty list it was initialised
    // with. That list must not be null, since getItemCount reads its size.
    this.list = category.getBrands();
    this.context = context;
  }

  @Override
  public CarBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CarBrandViewHolder(
        context, LayoutInflater.from(parent.getContext()).inflate(
        R.layout.single_car_brand_item,
        parent,
        false)
    );
  }

  @Override
  public void onBindViewHolder(CarBrandViewHolder holder, int position) {
    Status status = category.getStatus();
    // Remainder wraps positions: with 3 brands, position 7 gives 7 % 3 = 1, the second brand.
    // Status is read at bind time, so a changed status shows on the next bind.
    holder.bindToView(list.get(position % list.size()).getLogoBy(status));
  }

  // More than two brands are repeated endlessly
  @Override
  public int getItemCount() {
    // With 0, 1 or 2 brands the real size is used, so an empty list binds nothing and the
    // remainder above never divides by zero.
    return list.size() > 2 ? Integer.MAX_VALUE : list.size();
  }
}
