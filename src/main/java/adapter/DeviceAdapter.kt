/*
 * Shows Device objects as a RecyclerView list. ListAdapter diffs each submitted list through
 * ItemDiffCallback, onCreateViewHolder inflates an item_device row into a DeviceHolder, and
 * onBindViewHolder fills that holder from the Device at its position and attaches the tap, edit
 * and long-press handlers for that same device.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.device.db.DeviceListener
import app.device.db.ItemDiffCallback
import app.elrato.security.R
import app.elrato.security.device.Device
import app.ixledor.ui.ActionClickListener
import app.ixledor.ui.ItemClickListener

/**
 * The device list of the home screen. A tap on a row opens the device (ItemClickListener type 1), the
 * edit button edits it (ActionClickListener type 2) and a long press asks to delete it.
 */
@Suppress("UNCHECKED_CAST")
class DeviceAdapter(private val context: Context, @JvmField val listener: DeviceListener) :
    ListAdapter<Device, DeviceAdapter.DeviceHolder>(ItemDiffCallback(0) as DiffUtil.ItemCallback<Device>) {

    /**
     * Looks up its four child views once, when the holder is created, so binding a recycled row
     * only sets values; each !! makes a row layout that lacks one of these ids fail at creation.
     */
    class DeviceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.imgTypeItemDevice)!!
        val name: TextView = view.findViewById(R.id.txtNameItemDevice)!!
        val simNumber: TextView = view.findViewById(R.id.txtSimItemDevice)!!
        val edit: ImageButton = view.findViewById(R.id.btnEditItemDevice)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder =
        DeviceHolder(LayoutInflater.from(context).inflate(R.layout.item_device, parent, false))

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        val device = getItem(position)
        holder.icon.setImageResource(
            when (device.type) {
                2 -> R.drawable.ic_shop
                3 -> R.drawable.ic_office
                4 -> R.drawable.ic_tree
                else -> R.drawable.ic_home
            }
        )
        holder.name.text = device.name
        holder.simNumber.text = device.simNumber
        // Listeners are set again on every bind because a holder is reused for other positions and
        // each listener captures the device it was built with.
        holder.itemView.setOnClickListener(ItemClickListener(this, device, 1))
        holder.edit.setOnClickListener(ActionClickListener(this, device, 2))
        holder.itemView.setOnLongClickListener {
            listener.onDeleteRequested(device)
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            true
        }
    }
}
