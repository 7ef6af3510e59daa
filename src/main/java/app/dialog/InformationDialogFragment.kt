/*
 * Shows an information dialog that cannot be cancelled, with an optional title, top and bottom
 * descriptions, an optional image and a confirm button. newInstance packs the texts and image
 * resource into the arguments Bundle and keeps the two listeners as fields. onCreateView reads the
 * Bundle back into the title, description and image fields, and onViewCreated turns them into view
 * text and visibility. A description containing the text_here string gets a coloured clickable
 * part that calls the cancel listener and then dismisses. The confirm-click subscription is held
 * in a CompositeDisposable that is cleared in onDestroy.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.InformationBinding
import app.format.ViewClickSubscriber
import app.extensions.setClickablePart
import app.ui.MiscUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import jp.velmero.R

class InformationDialogFragment : DialogFragment() {
    lateinit var viewBinding: InformationBinding
    var cancelListener: CancelListener? = null
    var confirmListener: ConfirmListener? = null
    lateinit var compositeDisposable: CompositeDisposable

    interface CancelListener {
        fun onCancel()
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Filled from the arguments in onCreateView, and an empty string hides the title view.
     */
    var title: String? = ""

    var descriptionTop: String? = ""

    var descriptionBottom: String? = ""

    /**
     * Drawable resource for the image, where a value of 0 or less hides the image view.
     */
    var imageResId: Int? = null

    companion object Factory {
        fun newInstance(
            title: String,
            descriptionTop: String?,
            descriptionBottom: String?,
            imgId: Int,
            confirmListener: ConfirmListener?,
            cancelListener: CancelListener?
        )
                : InformationDialogFragment {
            // Only the texts and the image id go into the Bundle. The listeners are set directly
            // on this instance, so they are not part of the saved arguments.
            val fragment = InformationDialogFragment()
            val args = Bundle()
            args.putString("TITLE_EXTRA_INFORMATION", title)
            args.putString("DESCRIPTION_EXTRA_INFORMATION_TOP", descriptionTop)
            args.putString("DESCRIPTION_EXTRA_INFORMATION_BOTTOM", descriptionBottom)
            args.putInt("IMAGE_DESCRIPTION_EXTRA_INFORMATION", imgId)
            fragment.arguments = args
            fragment.confirmListener = confirmListener
            fragment.cancelListener = cancelListener
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        viewBinding = InformationBinding.bind(inflater.inflate(R.layout.dialog_information, container, false))
        compositeDisposable = CompositeDisposable()
        title = arguments?.getString("TITLE_EXTRA_INFORMATION")
        descriptionTop = arguments?.getString("DESCRIPTION_EXTRA_INFORMATION_TOP")
        descriptionBottom = arguments?.getString("DESCRIPTION_EXTRA_INFORMATION_BOTTOM")
        // getInt returns 0 when the key is absent, which onViewCreated treats as no image.
        imageResId = arguments?.getInt("IMAGE_DESCRIPTION_EXTRA_INFORMATION")
        return viewBinding.root
    }

    override fun onDestroy() {
        // Clearing here disposes the confirm-click subscription, so onConfirm is not called once
        // the fragment is destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val binding = viewBinding

        binding.tvTitleInformation.text = title

        if (title.equals("", ignoreCase = false))
            binding.tvTitleInformation.visibility = View.GONE

        binding.tvDescriptionInformationTop.text = descriptionTop
        binding.tvDescriptionInformationBottom.text = descriptionBottom

        // Only one description gets the clickable part. If the top text contains text_here, the
        // bottom text is not checked, even when it contains it too.
        if (binding.tvDescriptionInformationTop.text.toString()
                .contains(getString(R.string.text_here))
        ) {
            binding.tvDescriptionInformationTop.setClickablePart(
                ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                resources.getString(R.string.text_here)
            ) {
                // The cancel listener runs before dismiss, and only when the highlighted part is
                // tapped.
                cancelListener?.onCancel()
                this.dismiss()
            }
        } else if (binding.tvDescriptionInformationBottom.text.toString()
                .contains(getString(R.string.text_here))
        ) {
            binding.tvDescriptionInformationBottom.setClickablePart(
                ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                resources.getString(R.string.text_here)
            ) {
                cancelListener?.onCancel()
                this.dismiss()
            }
        }

        // For example, newInstance with imgId 0 stores 0, so the image view becomes GONE, while a
        // positive drawable id is loaded through ContextCompat.
        if (imageResId!! > 0) {

            binding.imgDescriptionInformation.setImageDrawable(
                imageResId?.let {
                    ContextCompat.getDrawable(requireContext(), it)
                }
            )
        } else {
            binding.imgDescriptionInformation.visibility = View.GONE
        }

        // A null or empty description is set to GONE, so it takes no space instead of showing a
        // blank line.
        if (descriptionTop.isNullOrEmpty()) {
            binding.tvDescriptionInformationTop.visibility = View.GONE
        }

        if (descriptionBottom.isNullOrEmpty()) {
            binding.tvDescriptionInformationBottom.visibility = View.GONE
        }

        // Confirm clicks, throttled to one per second and delivered on the main thread
        val clicks = MiscUtils.throttleFirst(
            Observable.create(ViewClickSubscriber(binding.tvConfirm)),
            1000L,
            TimeUnit.MILLISECONDS,
            "create(source).throttleF\u2026dulers.mainThread()\n    )"
        )
            .subscribe({
                // The dialog dismisses before the confirm listener runs, so onConfirm is called
                // while the dialog is already closing.
                dismiss()
                confirmListener?.onConfirm()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        compositeDisposable.add(
                clicks
        )
    }
}
