package jp.velmero

import app.contracts.ChargeRepository
import app.contracts.TermAndServicesRepository
import app.models.card.DepositMethod
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The repositories MainApplication's graph builds, through the real OkHttp/Retrofit stack, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val server = AppDriver.server

    @Before fun setUp() = FakeAndroidKeyStore.install()

    @After fun tearDown() {
        server.state().setMaintenance(false, null)
        AppDriver.reset()
    }

    /** The latest terms, accepted by this device, read back as accepted. */
    @Test fun termsAreAcceptedForTheDevice() {
        val terms = GlobalContext.get().get<TermAndServicesRepository>()
        val latest = terms.getLatestTerms("", "android", "device-1").blockingGet()
        assertFalse(latest.isAccepted)
        terms.acceptTerms("android", "device-1", "1.3.11", latest.version!!).blockingGet()
        assertTrue(terms.getLatestTerms("", "android", "device-1").blockingGet().isAccepted)
        assertFalse(terms.getLatestTerms("", "android", "device-2").blockingGet().isAccepted)
    }

    /** Accepting a version that is not the current one is refused, and the app gets the server's message. */
    @Test fun acceptingAnOldVersionFails() {
        val terms = GlobalContext.get().get<TermAndServicesRepository>()
        val error = runCatching { terms.acceptTerms("android", "device-1", "1.3.11", "0.0.1").blockingGet() }.exceptionOrNull()
        assertTrue("$error", error is RetrofitException)
        assertEquals(400, (error as RetrofitException).httpCode)
    }

    /** The gift-code channel reads as closed while the server has charges in maintenance. */
    @Test fun chargeStatusFollowsMaintenance() {
        val charge = GlobalContext.get().get<ChargeRepository>()
        assertTrue(charge.getChargeStatus().blockingGet().isChargeEnable(DepositMethod.DEPOSIT_GIFT_CODE))
        server.state().setMaintenance(true, "closed for maintenance")
        val status = charge.getChargeStatus().blockingGet()
        assertFalse(status.isChargeEnable(DepositMethod.DEPOSIT_GIFT_CODE))
        assertEquals("closed for maintenance", status.maintenanceMessage(DepositMethod.DEPOSIT_GIFT_CODE))
    }
}
