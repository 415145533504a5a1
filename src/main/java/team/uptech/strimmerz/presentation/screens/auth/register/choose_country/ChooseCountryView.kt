/*
 * Bottom sheet dialog that lists countries and reports the tapped one through itemClickListener.
 * Every constructor does the same setup: it inflates the layout, injects the presenter, gives the
 * RecyclerView a vertical layout with light grey dividers, and attaches the presenter. The
 * presenter is attached again in onStart and detached in onStop, so it only pushes updates while
 * the sheet is visible. Messages and errors are shown through DialogFactory dialogs.
 */
package team.uptech.strimmerz.presentation.screens.auth.register.choose_country

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.auth.model.Country
import team.uptech.strimmerz.utils.DialogFactory

class ChooseCountryView : BottomSheetDialog, ChooseCountryViewInterface {

    /**
     * Set by registerComponent's inject call. If registerComponent is null, nothing is injected
     * and any later use of presenter throws.
     */
    @Inject
    protected lateinit var presenter: ChooseCountryPresenter

    /**
     * Callers set this to receive the chosen country. While it is null, taps do nothing.
     */
    var itemClickListener: ((Country) -> Unit)? = null

    constructor(context: Context, theme: Int) : super(context, theme) {
        // The content view must be set before findViewById below, or the RecyclerView lookup
        // returns null and the !! throws.
        setContentView(layoutInflater.inflate(R.layout.choose_country_view, null, false))
        // Injection must come before presenter.attachView at the end of the constructor.
        StrimmerzApplication.diContainer.registerComponent?.inject(this)
        findViewById<RecyclerView>(R.id.countriesRV)!!.run {
            layoutManager = LinearLayoutManager(this@ChooseCountryView.context)
            val dividerDecoration = DividerItemDecoration(this@ChooseCountryView.context, LinearLayoutManager.VERTICAL)
            dividerDecoration.setDrawable(ColorDrawable(Color.LTGRAY))
            this@run.addItemDecoration(dividerDecoration)
        }
        // Attaching here makes the presenter push its cached countries into the list as soon as
        // the sheet is built.
        presenter.attachView(this)
    }

    /**
     * Same setup as the theme constructor, using the cancel settings instead of a theme.
     */
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    ) {
        setContentView(layoutInflater.inflate(R.layout.choose_country_view, null, false))
        StrimmerzApplication.diContainer.registerComponent?.inject(this)
        findViewById<RecyclerView>(R.id.countriesRV)!!.run {
            layoutManager = LinearLayoutManager(this@ChooseCountryView.context)
            val dividerDecoration = DividerItemDecoration(this@ChooseCountryView.context, LinearLayoutManager.VERTICAL)
            dividerDecoration.setDrawable(ColorDrawable(Color.LTGRAY))
            this@run.addItemDecoration(dividerDecoration)
        }
        presenter.attachView(this)
    }

    /**
     * Same setup as the other constructors, with the default theme.
     */
    constructor(context: Context) : super(context) {
        setContentView(layoutInflater.inflate(R.layout.choose_country_view, null, false))
        StrimmerzApplication.diContainer.registerComponent?.inject(this)
        findViewById<RecyclerView>(R.id.countriesRV)!!.run {
            layoutManager = LinearLayoutManager(this@ChooseCountryView.context)
            val dividerDecoration = DividerItemDecoration(this@ChooseCountryView.context, LinearLayoutManager.VERTICAL)
            dividerDecoration.setDrawable(ColorDrawable(Color.LTGRAY))
            this@run.addItemDecoration(dividerDecoration)
        }
        presenter.attachView(this)
    }

    /**
     * Attaches again after a stop, so countries that loaded while the sheet was detached are
     * shown.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    /**
     * Detaches before the base stop so the presenter does not call into a sheet that is no longer
     * visible.
     */
    override fun onStop() {
        presenter.detachView()
        super.onStop()

    }

    override fun showCountries(countries: List<Country>) {
        // Each call installs a new adapter instead of updating the existing one. The lambda reads
        // itemClickListener at tap time, so a listener set later is still used.
        findViewById<RecyclerView>(R.id.countriesRV)!!.adapter =  CountriesAdapter(context, countries) {
            itemClickListener?.invoke(it)
        }
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(context, title, message, context.getString(R.string.ok)).show()
    }

    override fun showError(error: Throwable) {
        // A throwable with no message is shown as an empty message.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }

}
