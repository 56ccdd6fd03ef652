/*
 * Loads a company's profile and turns it into list items for the profile view. Loading runs only
 * while the view is visible and the module is permitted. It wraps the callback-based helper in a
 * Single whose emitter is parked in a field, and the helper's callbacks later complete that
 * emitter. buildItems flattens the entity into five sections for the view, and progress is
 * dismissed on success and on error.
 */
package e.a.a.c.companyprofile

import android.annotation.SuppressLint
import app.storage.formatNumber
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import app.resources2.modules.companyprofile.helper.CompanyProfileCallback
import app.resources2.modules.companyprofile.helper.CompanyProfilePresenter as CompanyProfileHelper
import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.service.request.ResponseStatus
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.CoreResponseException
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import io.reactivex.Single
import io.reactivex.SingleEmitter

class CompanyProfilePresenter(private val symbol: Symbol, private val modulePermission: ModulePermission
                              , private val viewable: CompanyProfileView) {

    // Emitter of the running request, completed by the helper callback
    private var emitter: SingleEmitter<CompanyEntity>? = null
    /**
     * Built once on first load; its callback completes whatever emitter is stored at that moment,
     * so a newer request takes over as the target of any pending result.
     */
    private val helper by lazy {
        CompanyProfileHelper.create(symbol, object : CompanyProfileCallback {
            override fun onSuccess(errorResponse: ErrorResponse?, companyEntity: CompanyEntity?) {
                // A null entity becomes a ContentEmptyException, so the subscriber gets an error
                // rather than an empty list.
                companyEntity?.let { emitter?.onSuccess(it) } ?: emitter?.onError(ContentEmptyException())
            }

            override fun onFailure(errorResponse: ErrorResponse?) {
                // Falls back to a FAIL_RESPONSE_EXCEPTION response when the helper supplies none.
                emitter?.onError(CoreResponseException(errorResponse ?: ErrorResponse(ResponseStatus.FAIL_RESPONSE_EXCEPTION)))
            }

            override fun onError(newsEvent: NewsEvent?) {
            }
        })
    }

    @SuppressLint("CheckResult")
    fun loadCompanyProfile(userVisible: Boolean) {
        // Hidden calls do nothing; without permission a warning is shown instead, using an empty
        // string when the permission carries none.
        if (userVisible) {
            if (modulePermission.isPermitted) {
                viewable.showProgress()
                // The emitter has to be stored before execute runs, because the helper reports
                // only through that field.
                Single.create<CompanyEntity> { singleEmitter ->
                    emitter = singleEmitter
                    helper.execute()
                }.map { buildItems(it) }.subscribeDefaultThread().subscribe({
                    // Both branches dismiss progress, so the state layout leaves the progress
                    // state whatever the outcome.
                    viewable.dismissProgress()
                    viewable.showItems(it)
                }, {
                    viewable.dismissProgress()
                    // The message comes from describeThrowable, which receives the empty-content
                    // and core-response exceptions raised above.
                    viewable.showError(ExceptionMessages.describeThrowable(it))
                })
            } else {
                viewable.showWarning(modulePermission.warning ?: "")
            }
        }
    }

    /**
     * Sections come in a fixed order: five general rows, four contact rows, the general manager
     * plus one row per board member, then shareholder and partner rows. E.g. two board members,
     * one shareholder and no partners give 5 headers plus 13 rows.
     */
    fun buildItems(entity: CompanyEntity): MutableList<CompanyProfileItem> {
        val items = mutableListOf<CompanyProfileItem>()
        items.add(CompanyProfileItem(true, "Genel Bilgiler", "", ""))
        items.add(CompanyProfileItem(false, "Faaliyet Alanı", entity.fieldOfActivity, ""))
        items.add(CompanyProfileItem(false, "BIST İşlem Kodu", entity.bistCode, ""))
        items.add(CompanyProfileItem(false, "Şirket Adı", entity.name, ""))
        items.add(CompanyProfileItem(false, "Kuruluş Tarihi", entity.establishmentDate.format("DD/MM/YYYY"), ""))
        items.add(CompanyProfileItem(false, "Kayıtlı Sermaye (TL)", entity.registeredCapital.formatNumber(0, false, false), ""))
        items.add(CompanyProfileItem(true, "İletişim Bilgileri", entity.name, ""))
        items.add(CompanyProfileItem(false, "Adres", entity.address, ""))
        items.add(CompanyProfileItem(false, "Telefon", entity.phoneNumber, ""))
        items.add(CompanyProfileItem(false, "Fax", entity.faxNumber, ""))
        items.add(CompanyProfileItem(false, "Web Sitesi", entity.webSite, ""))
        items.add(CompanyProfileItem(true, "Yönetim", "", ""))
        items.add(CompanyProfileItem(false, "Genel Müdür", entity.generalManager, ""))
        entity.boardMemberList.forEach {
            items.add(CompanyProfileItem(false, "Yönetim Kurulu Üyesi", it, ""))
        }
        items.add(CompanyProfileItem(true, "Ortaklık Yapısı", "", ""))
        entity.shareHolderEntityList.forEach {
            // Shareholder rows put the amount in value1 and the percentage with a trailing sign in
            // value2, e.g. 12.5 becomes "12.5 %".
            items.add(CompanyProfileItem(false, it.name, it.amount, "${it.percentage} %"))

        }
        items.add(CompanyProfileItem(true, "İştiraklar", "", ""))
        // Partners with a null or empty name or amount are dropped, so this section can end up as
        // a bare header.
        entity.partnerEntityList.filter { partner -> !partner.name.isNullOrEmpty() && !partner.amount.isNullOrEmpty() }.forEach {
            items.add(CompanyProfileItem(false, it.name, it.amount, ""))
        }
        return items
    }
}
