/*
 * Serves encrypted application scripts and JSON resources to the Titanium runtime through the
 * KrollAssetHelper.AssetCrypt interface, decrypting them on the fly with AES in CBC mode. A
 * request is first checked against a fixed list of logical resource paths. A path that passes is
 * mapped to a stored file name with a ".bin" suffix, opened from the Android AssetManager and
 * wrapped in a CipherInputStream. The key comes from the native ti.cloak Binding, so the
 * constructor's library load has to happen before any asset is opened. openAsset hands the
 * decrypting stream straight to the caller, while readAsset reads it fully and decodes it as UTF-8
 * text. Exceptions raised while opening, and for readAsset also while reading, are logged and
 * turned into a null result rather than thrown.
 */
package it.moto.annunci;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

import ti.cloak.Binding;

/**
 * The Kroll asset helper calls this class whenever it needs an app resource. It keeps no
 * per-instance state: the path list, the salt and both helper methods are static, so every
 * instance behaves the same, and each construction only repeats the native library load.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {

    // Salt for the native key derivation, also used as the AES IV
    private static byte[] salt = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Whitelist of logical paths as the runtime asks for them, without the ".bin" storage suffix;
     * each entry here ends in .js or .json. getAssetStream refuses any path not found here, and
     * the match is an exact, case-sensitive String.equals, so "resources/app.js" would be rejected
     * while "Resources/app.js" is accepted. A resource added to the build therefore needs a
     * matching entry here, or it reads as absent. This same collection is what getAssetPaths
     * returns. The lookup is a linear scan of the ArrayList, cheap at this size but growing with
     * every entry.
     */
    private static final Collection<String> assets = new ArrayList<>(
        Arrays.asList(
            "Resources/ti.main.js",
            "Resources/alloy/CFG.js",
            "Resources/alloy/dialogs.js",
            "Resources/alloy/measurement.js",
            "Resources/app.js",
            "Resources/API_manager.js",
            "Resources/Delayer.js",
            "Resources/Encoder.js",
            "Resources/EventEmitter.js",
            "Resources/Picker.js",
            "Resources/QuickSearch.js",
            "Resources/QuickSearch_accessori.js",
            "Resources/QuickSearch_epoca.js",
            "Resources/QuickSearch_moto.js",
            "Resources/SQL_manager.js",
            "Resources/Webtrekk.js",
            "Resources/alloy/backbone.js",
            "Resources/alloy/constants.js",
            "Resources/alloy/controllers/BaseController.js",
            "Resources/alloy/controllers/altro/altro.js",
            "Resources/alloy/controllers/altro/components/itemMenu.js",
            "Resources/alloy/controllers/altro/contatta.js",
            "Resources/alloy/controllers/altro/credits.js",
            "Resources/alloy/controllers/altro/lasciaCommento.js",
            "Resources/alloy/controllers/annunci/adsHorizontalList.js",
            "Resources/alloy/controllers/annunci/adsHorizontalList_paged.js",
            "Resources/alloy/controllers/annunci/annunci.js",
            "Resources/alloy/controllers/annunci/annunci_bkc.js",
            "Resources/alloy/controllers/annunci/annunci_doubleSmall.js",
            "Resources/alloy/controllers/annunci/annuncioPubblicato_banner.js",
            "Resources/alloy/controllers/annunci/annuncio_categoryTitle.js",
            "Resources/alloy/controllers/annunci/annuncio_homeTop.js",
            "Resources/alloy/controllers/annunci/components/articlePreview.js",
            "Resources/alloy/controllers/annunci/components/infoObject.js",
            "Resources/alloy/controllers/annunci/components/itemReview.js",
            "Resources/alloy/controllers/annunci/components/objSearchResult.js",
            "Resources/alloy/controllers/annunci/components/questionAnswer.js",
            "Resources/alloy/controllers/annunci/components/ratingSingleWithVote.js",
            "Resources/alloy/controllers/annunci/components/starRating.js",
            "Resources/alloy/controllers/annunci/confronto/compareColumn.js",
            "Resources/alloy/controllers/annunci/confronto/compareColumn_entry.js",
            "Resources/alloy/controllers/annunci/confronto/compareRow.js",
            "Resources/alloy/controllers/annunci/confronto/confronto.js",
            "Resources/alloy/controllers/annunci/dettaglioAnnuncio.js",
            "Resources/alloy/controllers/annunci/dettaglioAnnuncioExtra1.js",
            "Resources/alloy/controllers/annunci/dettaglioAnnuncioExtra2.js",
            "Resources/alloy/controllers/annunci/dettaglioAnnuncio_Window.js",
            "Resources/alloy/controllers/annunci/dettaglioAnnuncio_android.js",
            "Resources/alloy/controllers/annunci/dettaglioAnnuncio_empty.js",
            "Resources/alloy/controllers/annunci/dettaglioListaAnnunci.js",
            "Resources/alloy/controllers/annunci/dettaglioListaAnnunci_v2.js",
            "Resources/alloy/controllers/annunci/listaAnnunci.js",
            "Resources/alloy/controllers/annunci/listaNews.js",
            "Resources/alloy/controllers/annunci/listaRecensioni.js",
            "Resources/alloy/controllers/annunci/listaRecensioni_GRAFICA.js",
            "Resources/alloy/controllers/annunci/listini.js",
            "Resources/alloy/controllers/annunci/listini_doubleSmall.js",
            "Resources/alloy/controllers/annunci/news.js",
            "Resources/alloy/controllers/annunci/newsWebView.js",
            "Resources/alloy/controllers/annunci/optionList.js",
            "Resources/alloy/controllers/annunci/optionList_marche.js",
            "Resources/alloy/controllers/annunci/priceListsFilter.js",
            "Resources/alloy/controllers/annunci/quotationBrand.js",
            "Resources/alloy/controllers/annunci/quotationsDetail.js",
            "Resources/alloy/controllers/annunci/quotationsList.js",
            "Resources/alloy/controllers/annunci/quotazioni.js",
            "Resources/alloy/controllers/annunci/reportAdForm.js",
            "Resources/alloy/controllers/annunci/schedaTecnica.js",
            "Resources/alloy/controllers/annunci/scriviMessaggio.js",
            "Resources/alloy/controllers/annunci/widget_realTextField.js",
            "Resources/alloy/controllers/annunci/widget_realTextField_home.js",
            "Resources/alloy/controllers/annunci/widget_textField.js",
            "Resources/alloy/controllers/components/lineDataButton.js",
            "Resources/alloy/controllers/components/lineDataText.js",
            "Resources/alloy/controllers/components/lineDataTextArea.js",
            "Resources/alloy/controllers/components/loading.js",
            "Resources/alloy/controllers/components/multiSliderController.js",
            "Resources/alloy/controllers/components/multiSliderController_TABLE.js",
            "Resources/alloy/controllers/components/popupBodyRadioButton.js",
            "Resources/alloy/controllers/components/popupMain.js",
            "Resources/alloy/controllers/downloader.js",
            "Resources/alloy/controllers/header/header_annuncio.js",
            "Resources/alloy/controllers/header/header_annuncioStart.js",
            "Resources/alloy/controllers/header/header_back.js",
            "Resources/alloy/controllers/header/header_campoRicerca.js",
            "Resources/alloy/controllers/header/header_filtri.js",
            "Resources/alloy/controllers/header/header_home.js",
            "Resources/alloy/controllers/header/header_inserisci.js",
            "Resources/alloy/controllers/header/header_listini.js",
            "Resources/alloy/controllers/header/header_notifiche.js",
            "Resources/alloy/controllers/header/header_quotazioni.js",
            "Resources/alloy/controllers/header/header_ricerca.js",
            "Resources/alloy/controllers/home.js",
            "Resources/alloy/controllers/imageGallery.js",
            "Resources/alloy/controllers/index.js",
            "Resources/alloy/controllers/inserisci/components/star_vote.js",
            "Resources/alloy/controllers/inserisci/confirmImage.js",
            "Resources/alloy/controllers/inserisci/consigli.js",
            "Resources/alloy/controllers/inserisci/consigli_accessori.js",
            "Resources/alloy/controllers/inserisci/feedbackMoto.js",
            "Resources/alloy/controllers/inserisci/foto_slot.js",
            "Resources/alloy/controllers/inserisci/inserisci.js",
            "Resources/alloy/controllers/inserisci/inserisci_step1.js",
            "Resources/alloy/controllers/inserisci/inserisci_step1_window.js",
            "Resources/alloy/controllers/inserisci/inserisci_step2.js",
            "Resources/alloy/controllers/inserisci/inserisci_step3.js",
            "Resources/alloy/controllers/inserisci/inserisci_step3_bkc.js",
            "Resources/alloy/controllers/inserisci/inserisci_step4.js",
            "Resources/alloy/controllers/inserisci/inserisci_stepsHeader.js",
            "Resources/alloy/controllers/inserisci/previewDettaglioAnnuncio.js",
            "Resources/alloy/controllers/inserisci/step3_modes/inserisciAccessori.js",
            "Resources/alloy/controllers/inserisci/step3_modes/inserisciEpoca.js",
            "Resources/alloy/controllers/inserisci/step3_modes/inserisciMoto.js",
            "Resources/alloy/controllers/loading.js",
            "Resources/alloy/controllers/login/login.js",
            "Resources/alloy/controllers/login/loginSection.js",
            "Resources/alloy/controllers/login/preLogin.js",
            "Resources/alloy/controllers/login/privacy.js",
            "Resources/alloy/controllers/login/registrazione/concessionario.js",
            "Resources/alloy/controllers/login/registrazione/privato.js",
            "Resources/alloy/controllers/login/registrazioneSection.js",
            "Resources/alloy/controllers/login/retrivePassword.js",
            "Resources/alloy/controllers/menu/bot_menu.js",
            "Resources/alloy/controllers/miniSlideShow.js",
            "Resources/alloy/controllers/miniSlideShow_v2.js",
            "Resources/alloy/controllers/miniSlideShow_v3.js",
            "Resources/alloy/controllers/notifiche/components/singleNotification.js",
            "Resources/alloy/controllers/notifiche/notifiche.js",
            "Resources/alloy/controllers/popup/components/popupButton.js",
            "Resources/alloy/controllers/popup/headerPopup.js",
            "Resources/alloy/controllers/popup/multiselectionPopup.js",
            "Resources/alloy/controllers/popup/multiselectionViewPopup.js",
            "Resources/alloy/controllers/popup/selectionNotifyPopup.js",
            "Resources/alloy/controllers/popup/votaPopup.js",
            "Resources/alloy/controllers/popup/webPopup.js",
            "Resources/alloy/controllers/preferiti/preferiti.js",
            "Resources/alloy/controllers/preferiti/preferitiEmpty.js",
            "Resources/alloy/controllers/preferiti/preferitiLogged.js",
            "Resources/alloy/controllers/preferiti/preferitiNotLogged.js",
            "Resources/alloy/controllers/profilo/components/deadlineComponent.js",
            "Resources/alloy/controllers/profilo/components/infoComponent.js",
            "Resources/alloy/controllers/profilo/components/previewAnnuncio.js",
            "Resources/alloy/controllers/profilo/components/previewGarage.js",
            "Resources/alloy/controllers/profilo/garage/garage.js",
            "Resources/alloy/controllers/profilo/garage/garage_empty.js",
            "Resources/alloy/controllers/profilo/garage/inserisci/components/star_vote.js",
            "Resources/alloy/controllers/profilo/garage/inserisci/confirmImage.js",
            "Resources/alloy/controllers/profilo/garage/inserisci/foto_slot.js",
            "Resources/alloy/controllers/profilo/garage/inserisci/inserisci.js",
            "Resources/alloy/controllers/profilo/garage/inserisci/inserisci_step2.js",
            "Resources/alloy/controllers/profilo/garage/inserisci/inserisci_step3.js",
            "Resources/alloy/controllers/profilo/garage/inserisci/inserisci_step4.js",
            "Resources/alloy/controllers/profilo/garage/inserisci/inserisci_stepsHeader.js",
            "Resources/alloy/controllers/profilo/garage/inserisci/step3_modes/inserisciMoto.js",
            "Resources/alloy/controllers/profilo/homeProfile.js",
            "Resources/alloy/controllers/profilo/homeProfileNotLogged.js",
            "Resources/alloy/controllers/profilo/mieiAnnunci/mieiAnnunci.js",
            "Resources/alloy/controllers/profilo/mieiAnnunci/mieiAnnunci_empty.js",
            "Resources/alloy/controllers/profilo/modificaDati.js",
            "Resources/alloy/controllers/profilo/modificaEmail.js",
            "Resources/alloy/controllers/profilo/modificaPassword.js",
            "Resources/alloy/controllers/profilo/modificaProfilo.js",
            "Resources/alloy/controllers/profilo/modificaScadenze.js",
            "Resources/alloy/controllers/profilo/profilo.js",
            "Resources/alloy/controllers/profilo/profiloSection.js",
            "Resources/alloy/controllers/profilo/profiloWindow.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/actionContact.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/contactDealer.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/dealerDetailMap.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/offerDealer.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/officialDealerList.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/officialDealerList_objImg.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/photoDealer.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/searchDealer.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/searchDealer_objList.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/searchDealer_objMap.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/components/separatorDealer_section.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/dealerDetail.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/dealerDetail_iosmap.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/dealerFilter.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/dealerList.js",
            "Resources/alloy/controllers/ricerca/dealerSearch/dealerList_iosmap.js",
            "Resources/alloy/controllers/ricerca/inserisci_mappa.js",
            "Resources/alloy/controllers/ricerca/personalSearch/components/recentSearchRecap.js",
            "Resources/alloy/controllers/ricerca/personalSearch/components/savedSearchRecap.js",
            "Resources/alloy/controllers/ricerca/personalSearch/confirmSaveSearch.js",
            "Resources/alloy/controllers/ricerca/personalSearch/personalSearchEmpty.js",
            "Resources/alloy/controllers/ricerca/personalSearch/recentSearch.js",
            "Resources/alloy/controllers/ricerca/personalSearch/savedSearch.js",
            "Resources/alloy/controllers/ricerca/personalSearch/savedSearch_ios.js",
            "Resources/alloy/controllers/ricerca/personalSearch/searchNotLogged.js",
            "Resources/alloy/controllers/ricerca/ricercaAccessori.js",
            "Resources/alloy/controllers/ricerca/ricercaAvanzata.js",
            "Resources/alloy/controllers/ricerca/ricercaEpoca.js",
            "Resources/alloy/controllers/ricerca/ricercaMoto.js",
            "Resources/alloy/controllers/ricerca/ricerca_concessionari.js",
            "Resources/alloy/controllers/ricerca/ricerca_concessionari_iosmap.js",
            "Resources/alloy/controllers/ricerca/ricerche_salvate.js",
            "Resources/alloy/controllers/ricerca/ricerche_salvate_ios.js",
            "Resources/alloy/styles/altro/altro.js",
            "Resources/alloy/styles/altro/components/itemMenu.js",
            "Resources/alloy/styles/altro/contatta.js",
            "Resources/alloy/styles/altro/credits.js",
            "Resources/alloy/styles/altro/lasciaCommento.js",
            "Resources/alloy/styles/annunci/adsHorizontalList.js",
            "Resources/alloy/styles/annunci/adsHorizontalList_paged.js",
            "Resources/alloy/styles/annunci/annunci.js",
            "Resources/alloy/styles/annunci/annunci_bkc.js",
            "Resources/alloy/styles/annunci/annunci_doubleSmall.js",
            "Resources/alloy/styles/annunci/annuncioPubblicato_banner.js",
            "Resources/alloy/styles/annunci/annuncio_categoryTitle.js",
            "Resources/alloy/styles/annunci/annuncio_homeTop.js",
            "Resources/alloy/styles/annunci/components/articlePreview.js",
            "Resources/alloy/styles/annunci/components/infoObject.js",
            "Resources/alloy/styles/annunci/components/itemReview.js",
            "Resources/alloy/styles/annunci/components/objSearchResult.js",
            "Resources/alloy/styles/annunci/components/questionAnswer.js",
            "Resources/alloy/styles/annunci/components/ratingSingleWithVote.js",
            "Resources/alloy/styles/annunci/components/starRating.js",
            "Resources/alloy/styles/annunci/confronto/compareColumn.js",
            "Resources/alloy/styles/annunci/confronto/compareColumn_entry.js",
            "Resources/alloy/styles/annunci/confronto/compareRow.js",
            "Resources/alloy/styles/annunci/confronto/confronto.js",
            "Resources/alloy/styles/annunci/dettaglioAnnuncio.js",
            "Resources/alloy/styles/annunci/dettaglioAnnuncioExtra1.js",
            "Resources/alloy/styles/annunci/dettaglioAnnuncioExtra2.js",
            "Resources/alloy/styles/annunci/dettaglioAnnuncio_Window.js",
            "Resources/alloy/styles/annunci/dettaglioAnnuncio_android.js",
            "Resources/alloy/styles/annunci/dettaglioAnnuncio_empty.js",
            "Resources/alloy/styles/annunci/dettaglioListaAnnunci.js",
            "Resources/alloy/styles/annunci/dettaglioListaAnnunci_v2.js",
            "Resources/alloy/styles/annunci/listaAnnunci.js",
            "Resources/alloy/styles/annunci/listaNews.js",
            "Resources/alloy/styles/annunci/listaRecensioni.js",
            "Resources/alloy/styles/annunci/listaRecensioni_GRAFICA.js",
            "Resources/alloy/styles/annunci/listini.js",
            "Resources/alloy/styles/annunci/listini_doubleSmall.js",
            "Resources/alloy/styles/annunci/news.js",
            "Resources/alloy/styles/annunci/newsWebView.js",
            "Resources/alloy/styles/annunci/optionList.js",
            "Resources/alloy/styles/annunci/optionList_marche.js",
            "Resources/alloy/styles/annunci/priceListsFilter.js",
            "Resources/alloy/styles/annunci/quotationBrand.js",
            "Resources/alloy/styles/annunci/quotationsDetail.js",
            "Resources/alloy/styles/annunci/quotationsList.js",
            "Resources/alloy/styles/annunci/quotazioni.js",
            "Resources/alloy/styles/annunci/reportAdForm.js",
            "Resources/alloy/styles/annunci/schedaTecnica.js",
            "Resources/alloy/styles/annunci/scriviMessaggio.js",
            "Resources/alloy/styles/annunci/widget_realTextField.js",
            "Resources/alloy/styles/annunci/widget_realTextField_home.js",
            "Resources/alloy/styles/annunci/widget_textField.js",
            "Resources/alloy/styles/components/lineDataButton.js",
            "Resources/alloy/styles/components/lineDataText.js",
            "Resources/alloy/styles/components/lineDataTextArea.js",
            "Resources/alloy/styles/components/loading.js",
            "Resources/alloy/styles/components/multiSliderController.js",
            "Resources/alloy/styles/components/multiSliderController_TABLE.js",
            "Resources/alloy/styles/components/popupBodyRadioButton.js",
            "Resources/alloy/styles/components/popupMain.js",
            "Resources/alloy/styles/downloader.js",
            "Resources/alloy/styles/header/header_annuncio.js",
            "Resources/alloy/styles/header/header_annuncioStart.js",
            "Resources/alloy/styles/header/header_back.js",
            "Resources/alloy/styles/header/header_campoRicerca.js",
            "Resources/alloy/styles/header/header_filtri.js",
            "Resources/alloy/styles/header/header_home.js",
            "Resources/alloy/styles/header/header_inserisci.js",
            "Resources/alloy/styles/header/header_listini.js",
            "Resources/alloy/styles/header/header_notifiche.js",
            "Resources/alloy/styles/header/header_quotazioni.js",
            "Resources/alloy/styles/header/header_ricerca.js",
            "Resources/alloy/styles/home.js",
            "Resources/alloy/styles/imageGallery.js",
            "Resources/alloy/styles/index.js",
            "Resources/alloy/styles/inserisci/components/star_vote.js",
            "Resources/alloy/styles/inserisci/confirmImage.js",
            "Resources/alloy/styles/inserisci/consigli.js",
            "Resources/alloy/styles/inserisci/consigli_accessori.js",
            "Resources/alloy/styles/inserisci/feedbackMoto.js",
            "Resources/alloy/styles/inserisci/foto_slot.js",
            "Resources/alloy/styles/inserisci/inserisci.js",
            "Resources/alloy/styles/inserisci/inserisci_step1.js",
            "Resources/alloy/styles/inserisci/inserisci_step1_window.js",
            "Resources/alloy/styles/inserisci/inserisci_step2.js",
            "Resources/alloy/styles/inserisci/inserisci_step3.js",
            "Resources/alloy/styles/inserisci/inserisci_step3_bkc.js",
            "Resources/alloy/styles/inserisci/inserisci_step4.js",
            "Resources/alloy/styles/inserisci/inserisci_stepsHeader.js",
            "Resources/alloy/styles/inserisci/previewDettaglioAnnuncio.js",
            "Resources/alloy/styles/inserisci/step3_modes/inserisciAccessori.js",
            "Resources/alloy/styles/inserisci/step3_modes/inserisciEpoca.js",
            "Resources/alloy/styles/inserisci/step3_modes/inserisciMoto.js",
            "Resources/alloy/styles/loading.js",
            "Resources/alloy/styles/login/login.js",
            "Resources/alloy/styles/login/loginSection.js",
            "Resources/alloy/styles/login/preLogin.js",
            "Resources/alloy/styles/login/privacy.js",
            "Resources/alloy/styles/login/registrazione/concessionario.js",
            "Resources/alloy/styles/login/registrazione/privato.js",
            "Resources/alloy/styles/login/registrazioneSection.js",
            "Resources/alloy/styles/login/retrivePassword.js",
            "Resources/alloy/styles/menu/bot_menu.js",
            "Resources/alloy/styles/miniSlideShow.js",
            "Resources/alloy/styles/miniSlideShow_v2.js",
            "Resources/alloy/styles/miniSlideShow_v3.js",
            "Resources/alloy/styles/notifiche/components/singleNotification.js",
            "Resources/alloy/styles/notifiche/notifiche.js",
            "Resources/alloy/styles/popup/components/popupButton.js",
            "Resources/alloy/styles/popup/headerPopup.js",
            "Resources/alloy/styles/popup/multiselectionPopup.js",
            "Resources/alloy/styles/popup/multiselectionViewPopup.js",
            "Resources/alloy/styles/popup/selectionNotifyPopup.js",
            "Resources/alloy/styles/popup/votaPopup.js",
            "Resources/alloy/styles/popup/webPopup.js",
            "Resources/alloy/styles/preferiti/preferiti.js",
            "Resources/alloy/styles/preferiti/preferitiEmpty.js",
            "Resources/alloy/styles/preferiti/preferitiLogged.js",
            "Resources/alloy/styles/preferiti/preferitiNotLogged.js",
            "Resources/alloy/styles/profilo/components/deadlineComponent.js",
            "Resources/alloy/styles/profilo/components/infoComponent.js",
            "Resources/alloy/styles/profilo/components/previewAnnuncio.js",
            "Resources/alloy/styles/profilo/components/previewGarage.js",
            "Resources/alloy/styles/profilo/garage/garage.js",
            "Resources/alloy/styles/profilo/garage/garage_empty.js",
            "Resources/alloy/styles/profilo/garage/inserisci/components/star_vote.js",
            "Resources/alloy/styles/profilo/garage/inserisci/confirmImage.js",
            "Resources/alloy/styles/profilo/garage/inserisci/foto_slot.js",
            "Resources/alloy/styles/profilo/garage/inserisci/inserisci.js",
            "Resources/alloy/styles/profilo/garage/inserisci/inserisci_step2.js",
            "Resources/alloy/styles/profilo/garage/inserisci/inserisci_step3.js",
            "Resources/alloy/styles/profilo/garage/inserisci/inserisci_step4.js",
            "Resources/alloy/styles/profilo/garage/inserisci/inserisci_stepsHeader.js",
            "Resources/alloy/styles/profilo/garage/inserisci/step3_modes/inserisciMoto.js",
            "Resources/alloy/styles/profilo/homeProfile.js",
            "Resources/alloy/styles/profilo/homeProfileNotLogged.js",
            "Resources/alloy/styles/profilo/mieiAnnunci/mieiAnnunci.js",
            "Resources/alloy/styles/profilo/mieiAnnunci/mieiAnnunci_empty.js",
            "Resources/alloy/styles/profilo/modificaDati.js",
            "Resources/alloy/styles/profilo/modificaEmail.js",
            "Resources/alloy/styles/profilo/modificaPassword.js",
            "Resources/alloy/styles/profilo/modificaProfilo.js",
            "Resources/alloy/styles/profilo/modificaScadenze.js",
            "Resources/alloy/styles/profilo/profilo.js",
            "Resources/alloy/styles/profilo/profiloSection.js",
            "Resources/alloy/styles/profilo/profiloWindow.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/actionContact.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/contactDealer.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/dealerDetailMap.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/offerDealer.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/officialDealerList.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/officialDealerList_objImg.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/photoDealer.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/searchDealer.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/searchDealer_objList.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/searchDealer_objMap.js",
            "Resources/alloy/styles/ricerca/dealerSearch/components/separatorDealer_section.js",
            "Resources/alloy/styles/ricerca/dealerSearch/dealerDetail.js",
            "Resources/alloy/styles/ricerca/dealerSearch/dealerDetail_iosmap.js",
            "Resources/alloy/styles/ricerca/dealerSearch/dealerFilter.js",
            "Resources/alloy/styles/ricerca/dealerSearch/dealerList.js",
            "Resources/alloy/styles/ricerca/dealerSearch/dealerList_iosmap.js",
            "Resources/alloy/styles/ricerca/inserisci_mappa.js",
            "Resources/alloy/styles/ricerca/personalSearch/components/recentSearchRecap.js",
            "Resources/alloy/styles/ricerca/personalSearch/components/savedSearchRecap.js",
            "Resources/alloy/styles/ricerca/personalSearch/confirmSaveSearch.js",
            "Resources/alloy/styles/ricerca/personalSearch/personalSearchEmpty.js",
            "Resources/alloy/styles/ricerca/personalSearch/recentSearch.js",
            "Resources/alloy/styles/ricerca/personalSearch/savedSearch.js",
            "Resources/alloy/styles/ricerca/personalSearch/savedSearch_ios.js",
            "Resources/alloy/styles/ricerca/personalSearch/searchNotLogged.js",
            "Resources/alloy/styles/ricerca/ricercaAccessori.js",
            "Resources/alloy/styles/ricerca/ricercaAvanzata.js",
            "Resources/alloy/styles/ricerca/ricercaEpoca.js",
            "Resources/alloy/styles/ricerca/ricercaMoto.js",
            "Resources/alloy/styles/ricerca/ricerca_concessionari.js",
            "Resources/alloy/styles/ricerca/ricerca_concessionari_iosmap.js",
            "Resources/alloy/styles/ricerca/ricerche_salvate.js",
            "Resources/alloy/styles/ricerca/ricerche_salvate_ios.js",
            "Resources/alloy/sync/localStorage.js",
            "Resources/alloy/sync/properties.js",
            "Resources/alloy/sync/sql.js",
            "Resources/alloy/underscore.js",
            "Resources/alloy/widget.js",
            "Resources/alloy/widgets/com.alcoapps.socialshare/controllers/widget.js",
            "Resources/alloy/widgets/com.alcoapps.socialshare/styles/widget.js",
            "Resources/alloy/widgets/com.imobicloud.slider/controllers/widget.js",
            "Resources/alloy/widgets/com.imobicloud.slider/styles/widget.js",
            "Resources/alloy/widgets/com.melazeta.customPicker/controllers/widget.js",
            "Resources/alloy/widgets/com.melazeta.customPicker/styles/widget.js",
            "Resources/alloy/widgets/com.melazeta.loading/controllers/widget.js",
            "Resources/alloy/widgets/com.melazeta.loading/styles/widget.js",
            "Resources/alloy/widgets/it.apra.tiimagegallery/controllers/widget.js",
            "Resources/alloy/widgets/it.apra.tiimagegallery/styles/widget.js",
            "Resources/alloy/widgets/it.apra.tiimageviewer/controllers/widget.js",
            "Resources/alloy/widgets/it.apra.tiimageviewer/styles/widget.js",
            "Resources/alloy/widgets/nl.fokkezb.infiniteScroll/controllers/widget.js",
            "Resources/alloy/widgets/nl.fokkezb.infiniteScroll/styles/widget.js",
            "Resources/alloy/widgets/nl.fokkezb.loading/controllers/progress.js",
            "Resources/alloy/widgets/nl.fokkezb.loading/controllers/view.js",
            "Resources/alloy/widgets/nl.fokkezb.loading/controllers/widget.js",
            "Resources/alloy/widgets/nl.fokkezb.loading/controllers/window.js",
            "Resources/alloy/widgets/nl.fokkezb.loading/styles/progress.js",
            "Resources/alloy/widgets/nl.fokkezb.loading/styles/view.js",
            "Resources/alloy/widgets/nl.fokkezb.loading/styles/widget.js",
            "Resources/alloy/widgets/nl.fokkezb.loading/styles/window.js",
            "Resources/alloy.bootstrap.js",
            "Resources/alloy.js",
            "Resources/cameraFeature.js",
            "Resources/charts/bower_components/chartist/dist/chartist.js",
            "Resources/charts/bower_components/chartist-plugin-pointlabels/dist/chartist-plugin-pointlabels.js",
            "Resources/charts/bower_components/chartist-plugin-pointlabels/tasks/clean.js",
            "Resources/charts/bower_components/chartist-plugin-pointlabels/tasks/copy.js",
            "Resources/charts/bower_components/chartist-plugin-pointlabels/tasks/jasmine.js",
            "Resources/charts/bower_components/chartist-plugin-pointlabels/tasks/jshint.js",
            "Resources/charts/bower_components/chartist-plugin-pointlabels/tasks/uglify.js",
            "Resources/charts/bower_components/chartist-plugin-pointlabels/tasks/umd.js",
            "Resources/cluster.js",
            "Resources/clusterMelazeta.js",
            "Resources/com.alcoapps.socialshare/com.alcoapps.socialshare.js",
            "Resources/com.appdoit.push.js",
            "Resources/galleryFeature.js",
            "Resources/googleAuth.js",
            "Resources/kdbush.js",
            "Resources/permissions.js",
            "Resources/range.js",
            "Resources/sort.js",
            "Resources/within.js",
            "Resources/ti.playservices/ti.playservices.bootstrap.js",
            "Resources/_app_props_.json",
            "Resources/ti.internal/bootstrap.json"
        )
    );

    /**
     * Suffix of the encrypted files actually stored in the assets folder. It is appended to a
     * listed path to get the name handed to AssetManager.open, for example "Resources/app.js"
     * becomes "Resources/app.js.bin".
     */
    private static final String BIN_EXT = ".bin";
    /**
     * Log tag shared by the constructor's load failure and by both decryption failure paths, so
     * all messages from this helper can be filtered together.
     */
    private static final String TAG = "AssetCryptImpl";

    /**
     * Loads the native ti.cloak library that Binding.getKey is implemented in. An instance
     * therefore has to be constructed before any asset is opened, because getAssetStream calls
     * into that library for every request.
     */
    public AssetCryptImpl() {
        try {
            // Building more than one instance does no harm here: the platform ignores a second
            // load of a library that is already loaded for this class loader.
            System.loadLibrary("ti.cloak");
        } catch (Exception ex) {
            // An Exception from the load is only logged, and construction still completes. The
            // problem then shows up later, at the first key request made by getAssetStream, rather
            // than here.
            Log.e(TAG, "Could not load 'ti.cloak' library");
        }
    }

    /**
     * Part of the AssetCrypt contract used by the runtime to stream a resource.
     */
    @Override
    public InputStream openAsset(String path) {
        // Returns the live decrypting stream from getAssetStream, or null for an unlisted path or
        // an open failure. Decryption happens while the caller reads, so the caller owns the
        // stream, should close it, and sees any error that arises during reading itself.
        return getAssetStream(path);
    }

    /**
     * Part of the AssetCrypt contract used by the runtime to load a resource as text.
     */
    @Override
    public String readAsset(String path) {
        // getAssetBytes drains the whole stream into memory, so the entire decrypted file is held
        // at once; this suits the scripts and JSON files listed above.
        byte[] bytes = getAssetBytes(path);
        // UTF-8 is used explicitly, so the result does not depend on the platform default charset.
        // A null from getAssetBytes, meaning an unlisted path, an open failure or a read failure,
        // is passed on as null rather than turned into an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Tells the runtime which logical paths this helper can serve.
     */
    @Override
    public Collection<String> getAssetPaths() {
        // Returns the same list instance, not a copy. Anything added to or removed from it through
        // this reference also changes which paths getAssetStream accepts from then on.
        return assets;
    }
    
    /**
     * Builds a decrypting stream for one listed path. The steps run in order: whitelist check,
     * storage-name mapping, fresh cipher setup, then AssetManager open. Null is returned for an
     * unlisted path and after any setup failure.
     */
    private static InputStream getAssetStream(String path) {
        // The membership test uses the name as requested, before the suffix is added. Callers
        // therefore ask for "Resources/app.js" and never for the .bin name.
        if (!assets.contains(path)) {
            // This null is returned silently, with no log entry, which is how an unlisted path can
            // be told apart from the logged failures below.
            return null;
        }
        
        // Every listed entry ends in .js or .json, so for any path that passed the check above
        // this test is true and the suffix is always appended. The guard would only matter if a
        // name ending in .bin were ever added to the list.
        if (!path.endsWith(BIN_EXT)) {
            // The parameter itself is reassigned, so the error log in the catch below reports the
            // stored name with .bin, not the name the caller passed.
            path += BIN_EXT;
        }
        
        // A new Cipher is built on every call because a Cipher carries mode and CBC chaining
        // state. Sharing one between streams that are read at the same time would mix their state.
        try {
            // AES key is derived natively by ti.cloak from the salt
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key bytes are whatever the native call returns for the salt. SecretKeySpec
            // rejects a null or empty array, and cipher.init then rejects any length other than
            // 16, 24 or 32 bytes with InvalidKeyException. Both cases end in the catch below and
            // give null.
            SecretKeySpec key = new SecretKeySpec(Binding.getKey(salt), "AES");
            // CBC needs an IV of 16 bytes, the AES block size, and the salt array has exactly 16
            // elements, so the same array can serve as the IV. Mode, padding, key and IV must all
            // match how the .bin files were encrypted, or the output will not be the original
            // text.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(salt));
            // AssetManager.open throws IOException when the .bin file is missing, and that lands
            // in the catch. On success, the returned stream decrypts lazily, one block at a time
            // as it is read, and removes the PKCS5 padding after the last block.
            return new CipherInputStream(KrollAssetHelper.getAssetManager().open(path), cipher);
            
        } catch (Exception e) {
            // Every setup failure ends here, from an unavailable cipher algorithm to a rejected
            // key or IV or a missing file. No stream is created.
            Log.e(TAG, "Could not decrypt '" + path + "'");
            // The exception text goes on its own log line, next to the stored file name logged
            // just above.
            Log.e(TAG, e.toString());
            // Null tells both public entry points that the asset cannot be served; neither of them
            // throws in this case.
            return null;
        }
    }

    /**
     * Reads a whole asset into a byte array for readAsset. Unlike openAsset, the reading happens
     * inside this method, so errors that only appear while the stream is being consumed are caught
     * here as well.
     */
    private static byte[] getAssetBytes(String path) {
        // The try covers both opening and reading, although getAssetStream already catches its own
        // setup failures.
        try {
            // Because getAssetStream has already logged any failure it met, this method adds no
            // log of its own when the result is null.
            InputStream stream = getAssetStream(path);
            // A null stream means an unlisted path or an already logged failure, so the code goes
            // straight to the final return without trying to read.
            if (stream != null) {
                // Reads to the end of the stream, so every cipher block, including the last one
                // with its padding removal, is processed within this call before the bytes are
                // returned.
                return KrollAssetHelper.readInputStream(stream).toByteArray();
            }
        } catch (Exception e) {
            // This catch sees errors raised while reading and decrypting the content. Its logged
            // path is the caller's name without .bin, unlike the log in getAssetStream.
            Log.e(TAG, "Could not decrypt '" + path + "'");
            // The exception text is logged separately, matching the two-line pattern used in
            // getAssetStream.
            Log.e(TAG, e.toString());
        }
        // Reached both for a null stream and after a caught failure, so the null result does not
        // say which of the two happened; only the log lines do.
        return null;
    }
}
