/*
 * Binds EnterprisePorter entries to UtilityListItemBinding rows and passes a tapped row's porter
 * and position to an optional ResultCallback. Each row shows the porter's name, a last-used line
 * from interactedAt, and one of two round hospitality icons picked by pmi. The tag written during
 * binding is what the shared click listener later reads.
 */
package app.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppUiUtils
import app.auth.ResultCallback
import app.binding.UtilityListItemBinding
import com.solvilix.porter.R

/**
 * [RecyclerView.Adapter] that can display a [EnterprisePorter].
 */
class PorterAdapter(
  private val porters: List<EnterprisePorter>,
  private val listener: ResultCallback?
) : RecyclerView.Adapter<PorterAdapter.PorterViewHolder>() {

  private val clickListener: View.OnClickListener

  init {
    clickListener = View.OnClickListener { v ->
      val (item, position) = v.tag as Pair<EnterprisePorter, Int>
      listener?.onResult(item, position)
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PorterViewHolder {

    val binding =
      UtilityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return PorterViewHolder(binding)
  }

  override fun onBindViewHolder(holder: PorterViewHolder, position: Int) {

    val item = porters[position]

    holder.binding.nameText.text = item.name
    // An interactedAt of 0 shows "Not yet used". Any other value is formatted by
    // AppUiUtils.formatDate after "Last used:".
    holder.binding.infoText.text =
      if (item.interactedAt == 0) "Not yet used" else "Last used: ${
        AppUiUtils.formatDate(
          item.interactedAt,
          holder.binding.infoText.context
        )
      }"

    // A pmi of 0 selects porter_hospitality_icon_round, and every other value selects
    // porter_hospitality_link_icon_round.
    holder.binding.imageView.setImageResource(
      if (item.pmi == 0)
        R.drawable.porter_hospitality_icon_round else R.drawable.porter_hospitality_link_icon_round
    )

    with(holder.binding.root) {
      tag = Pair(item, position)
      setOnClickListener(clickListener)
    }

  }

  override fun getItemCount(): Int = porters.size

  inner class PorterViewHolder(val binding: UtilityListItemBinding) :
    RecyclerView.ViewHolder(binding.root)

}
