/*
 * Lists Location entries in the shared UtilityListItemBinding row layout and reports a tapped
 * row's item and bound position to an optional ResultCallback. Each row shows the name, the number
 * of the location's porters in words, and an icon chosen from the numeric type field.
 */
package app.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.ResultCallback
import app.binding.UtilityListItemBinding
import com.solvilix.porter.R

/**
 * [RecyclerView.Adapter] that can display a [Location].
 */
class LocationAdapter(
  private val locations: List<Location>,
  private val listener: ResultCallback?
) : RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {

  private val clickListener: View.OnClickListener

  init {
    clickListener = View.OnClickListener { v ->
      val (item, position) = v.tag as Pair<Location, Int>
      listener?.onResult(item, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {

    val binding =
      UtilityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return LocationViewHolder(binding)
  }

  override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {

    val item = locations[position]

    holder.binding.nameText.text = item.name
    // The porter count picks the wording: 0 gives "No associated Porters", 1 gives "One associated
    // Porter", and 3 gives "3 associated Porters".
    with(item.porters.size) {
      holder.binding.infoText.text = when (this) {
        0 -> "No associated Porters"
        1 -> "One associated Porter"
        else -> "$this associated Porters"
      }
    }

    // A type of 0 maps to ic_wifi_icon and 2 maps to ic_rating_icon. Any other value, such as 1,
    // falls back to ic_link_icon.
    holder.binding.imageView.setImageResource(
      when (item.type) {
        0 -> R.drawable.ic_wifi_icon
        2 -> R.drawable.ic_rating_icon
        else -> R.drawable.ic_link_icon
      }
    )

    with(holder.binding.root) {
      tag = Pair(item, position)
      setOnClickListener(clickListener)
    }

  }

  override fun getItemCount(): Int = locations.size

  inner class LocationViewHolder(val binding: UtilityListItemBinding) :
    RecyclerView.ViewHolder(binding.root)

}
