/*
 * Shows EmailItem entries in UtilityListItemBinding rows and forwards row taps to an optional
 * ResultCallback. Each bound row gets the email text, an "Obtained:" date formatted from
 * createdAt, and a fixed account icon. The row's root view stores the item and its position as a
 * tag, which one shared click listener reads back.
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
 * [RecyclerView.Adapter] that can display a [EmailItem].
 */
class CollectedDataAdapter(
  private val emails: ArrayList<EmailItem>,
  private val listener: ResultCallback?
) : RecyclerView.Adapter<CollectedDataAdapter.EmailViewHolder>() {

  private val clickListener: View.OnClickListener

  init {
    // One listener serves every row. It relies on onBindViewHolder having put a Pair<EmailItem,
    // Int> in the tapped view's tag, and it does nothing more when listener is null.
    clickListener = View.OnClickListener { v ->
      val (item, position) = v.tag as Pair<EmailItem, Int>
      listener?.onResult(item, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {

    val binding =
      UtilityListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return EmailViewHolder(binding)
  }

  override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {

    val item = emails[position]

    holder.binding.nameText.text = item.email
    holder.binding.infoText.text =
      "Obtained: ${AppUiUtils.formatDate(item.createdAt, holder.binding.infoText.context)}"

    holder.binding.imageView.setImageResource(R.drawable.ic_account_circle_bw_24px)

    with(holder.binding.root) {
      // The position stored here is the one from this bind, and it is what the callback receives
      // on a tap.
      tag = Pair(item, position)
      setOnClickListener(clickListener)
    }

  }

  override fun getItemCount(): Int = emails.size

  inner class EmailViewHolder(val binding: UtilityListItemBinding) :
    RecyclerView.ViewHolder(binding.root)

}
