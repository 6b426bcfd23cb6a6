/*
 * Reads the cells that Android's TelephonyManager reports for one SIM and turns each into a
 * CellData, checking every raw reading against a fixed range. It publishes the serving cell on
 * resultSignal and the neighbour cells on neighbourList. collectCells does the work on each call:
 * it checks the fine-location permission, fetches the SimTelephony for the SIM, decides which
 * registered cell counts as serving, then walks the list once. The registered readings and the
 * rsrq/cqi flags are state shared with that walk, where the registered values serve as fallbacks
 * for a registered cell whose snapshot lacks them. CellSourceCallbacks and stopCellSourceCallbacks
 * attach and detach a SignalStrengthListener built around this object; a second start while one is
 * held does nothing, so a stop must come first.
 */
package app.core;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthNr;
import android.telephony.TelephonyManager;

import com.bralatro.datacollectorlib.SimIdentifier;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.core.content.PermissionChecker;

public final class CellInfoCollector {

    /**
     * Mode names that resolveModeValue reads to pick the LTE SNR source, with rssnrMode tried
     * first and rsrpMode as the fallback. Both are refreshed from DeviceHelper on every
     * collectCells call that gets past the SimTelephony lookup.
     */
    public String rssnrMode;
    public String rsrpMode;


    /**
     * Last readings for the registered cell. collectCells uses them only when a registered cell's
     * snapshot value is missing or out of range. Any of them may be null, and then the field it
     * would fill stays null.
     */
    public Integer registeredRsrq;
    public Integer registeredDbm;
    public Integer registeredCqi;
    public Integer registeredRssnr;


    /**
     * Each is set to true once any LTE snapshot gives an in-range RSRQ or CQI; collectCells never
     * sets them back to false.
     */
    public boolean rsrqValid;
    public boolean cqiValid;


    /**
     * Listener attached to the TelephonyManager, or null when not listening. While it is non-null,
     * a further CellSourceCallbacks call returns without registering another.
     */
    public SignalStrengthListener cellState;

    public boolean servingCellFound;
    public boolean hasNeighbours;


    public final SimIdentifier simIdentifier;
    public final Context appContext;

    /**
     * A BehaviorSubject replays its latest item to new subscribers. This one carries the chosen
     * serving cell, or an empty CellData(0) when there is no cell info or no registered cell.
     */
    public final BehaviorSubject<CellData> resultSignal;

    /**
     * Neighbour cells from the latest collectCells walk, the empty list when no cell info exists,
     * or EmptyList when the single registered cell fails the operator check.
     */
    public final BehaviorSubject<List<CellData>> neighbourList;

    public final BehaviorSubject<Integer> integerSignal;



    /**
     * Both arguments are checked through Intrinsics, and a null throws before any field is set.
     * The subjects start empty, so subscribers receive nothing until collectCells emits.
     */
    public CellInfoCollector(Context context, SimIdentifier simIdentifier) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(simIdentifier, "simIdentifier");

        this.appContext = context;
        this.simIdentifier = simIdentifier;

        resultSignal = BehaviorSubject.create();
        neighbourList = BehaviorSubject.create();
        integerSignal = BehaviorSubject.create();
    }

    /** Starts listening to the serving cell's signal strengths, which reach integerSignal and the registered readings. */
    public final void CellSourceCallbacks(Boolean isServingCell) {
        // Stops when the SIM has no SimTelephony or a listener is already held, so this method
        // registers at most one listener per collector at a time.
        SimTelephony simTelephony = SimTelephony.SimUtils.getInstance(this.appContext, this.simIdentifier);
        if (simTelephony == null || this.cellState != null) {
            return;
        }
        this.cellState = new SignalStrengthListener(this);
        simTelephony.telephonyManager.listen(this.cellState, android.telephony.PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /** Stops what CellSourceCallbacks started. */
    public final void stopCellSourceCallbacks(boolean forceStop) {
        SimTelephony simTelephony = SimTelephony.SimUtils.getInstance(this.appContext, this.simIdentifier);
        // LISTEN_NONE with the same listener object ends its signal-strength updates.
        if (simTelephony != null && this.cellState != null) {
            simTelephony.telephonyManager.listen(this.cellState, android.telephony.PhoneStateListener.LISTEN_NONE);
        }
        // Cleared even when no SimTelephony was found, so the next CellSourceCallbacks call is not
        // blocked by an old listener.
        this.cellState = null;
    }

    /**
     * Builds a CellData for each cell from getAllCellInfo and publishes the results. A non-null
     * result comes only when isPermProvided is false on entry: the selected serving cell is then
     * emitted and returned at once, and no neighbours are gathered. With isPermProvided true the
     * whole list is walked, neighbours are published and null is returned. Null is also returned,
     * with nothing emitted, when fine-location permission is missing or the SIM has no
     * SimTelephony.
     */
    @SuppressLint("MissingPermission")
    public final CellData collectCells(int maxNeighbours, boolean isPermProvided) {
        boolean isRegistered;
        // PermissionChecker returns 0 for a granted permission, so any other result ends the call
        // before either subject is touched.
        if (PermissionChecker.checkSelfPermission(this.appContext, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            return null;
        }
        ConcurrentHashMap concurrentHashMap = SimTelephony.instances;
        SimTelephony simTelephony = SimTelephony.SimUtils.getInstance(this.appContext, this.simIdentifier);
        if (simTelephony == null) {
            return null;
        }
        ArrayList<CellData> arrayList = new ArrayList<>();
        // The modes are read on every call, so a change in DeviceHelper takes effect from the next
        // collection.
        this.rssnrMode = DeviceHelper.primaryMethod;
        this.rsrpMode = DeviceHelper.secondaryMethod;
        if (Build.VERSION.SDK_INT >= 29) {
            simTelephony.requestCellInfo(this.appContext);
        }
        TelephonyManager telephonyManager = simTelephony.telephonyManager;
        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        BehaviorSubject<CellData> mutableSignal = this.resultSignal;
        // In single-result mode a registered cell must exist. When the list is null or holds no
        // registered cell, an empty CellData is emitted and null is returned. If the method goes
        // on, isPermProvided is reused and ends false.
        if (!isPermProvided) {
            Object object = null;

            if (cellInfoList != null) {
                List registeredCells = new ArrayList();
                Iterator registeredCellIterator = cellInfoList.iterator();

                while (registeredCellIterator.hasNext()) {
                    Object cellInfo = registeredCellIterator.next();

                    if (((CellInfo) cellInfo).isRegistered()) {
                        registeredCells.add(cellInfo);
                    }
                }

                object = new ArrayList(registeredCells);
            }

            if (object == null || ((Collection) object).isEmpty()) {
                isPermProvided = true;
            } else {
                isPermProvided = false;
            }

            if (isPermProvided) {
                mutableSignal.onNext(new CellData(0));
                return null;
            }
        }

        // For a dataSimOnly SIM the list may hold several registered cells, and subId picks,
        // counted from 0 in list order, which one is this SIM's. While cell info is pending, subId
        // becomes 0. With exactly one registered cell, subId becomes 0 and isRegistered turns on,
        // so that cell must later match the network operator's MNC. In every other case
        // isRegistered stays false and simTelephony.subId is kept.
        boolean dualRegistered = simTelephony.dataSimOnly;
        int subId = simTelephony.subId;
        if (dualRegistered) {
            if (simTelephony.cellInfoPending) {
                subId = 0;
                isRegistered = false;
            } else if (!simTelephony.cellInfoFailed) {
                ArrayList<Object> registeredCellList;
                if (cellInfoList != null) {
                    Collection<Object> registeredCells = new ArrayList<>();

                    Iterator<CellInfo> registeredCellIterator = cellInfoList.iterator();

                    while (registeredCellIterator.hasNext()) {
                        Object cellInfo = registeredCellIterator.next();

                        if (((CellInfo) cellInfo).isRegistered()) {
                            registeredCells.add(cellInfo);
                        }
                    }
                    registeredCellList = new ArrayList<>(registeredCells);
                } else {
                    registeredCellList = null;
                }
                if (registeredCellList != null) {
                    if (registeredCellList.size() == 1) {
                        isRegistered = true;
                        subId = 0;
                    } else {
                        isRegistered = false;
                    }
                } else {
                    isRegistered = false;
                }
            } else {
                isRegistered = false;
            }
        } else {
            isRegistered = false;
        }

        boolean noCellInfo = cellInfoList == null || cellInfoList.isEmpty();
        BehaviorSubject mutableSignal2 = this.neighbourList;
        if (!noCellInfo) {
            // neighbourCounter counts the unregistered cells taken into account, and
            // servingReported records that the serving cell was emitted. registrationCompleted is
            // the 0-based index of the last registered cell seen in dual-registration mode, and it
            // is -1 before the first one.
            int neighbourCounter = 0;
            boolean servingReported = false;
            int registrationCompleted = -1;

            for (CellInfo cellInfo : cellInfoList) {

                // Each cell gets its own CellData(0), filled below by radio type and API level,
                // since many getters exist only from a given Android version.
                CellData cellData = new CellData(0);

                if (cellInfo instanceof CellInfoLte) {
                    cellData.radioType = "lte";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        int[] bands = ((CellInfoLte) cellInfo).getCellIdentity().getBands();
                        // An empty band array is stored as null, so no bands and no reading look
                        // the same.
                        if (bands.length == 0) {
                            bands = null;
                        }
                        cellData.bands = bands;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                        // Each reading passes through ViewBindings.inRange with the bounds for its
                        // field; LTE bandwidth uses 1..20000. A null result is treated as no
                        // reading, as the CQI and RSRQ checks below show.
                        cellData.bandwidth = ViewBindings.inRange(cellInfoLte.getCellIdentity().getBandwidth(), 1, 20000);
                        String mccString = cellInfoLte.getCellIdentity().getMccString();
                        Integer mcc;
                        // From API 28 MCC and MNC arrive as strings. A null or non-numeric string
                        // gives null, and parsing drops leading zeros, so an MNC of "01" is stored
                        // as 1.
                        if (mccString != null && (mcc = StringsKt.toIntOrNull(mccString)) != null) {
                            cellData.mcc = ViewBindings.inRange(mcc, 100, 999);
                        } else {
                            cellData.mcc = null;
                        }
                        String mncString = cellInfoLte.getCellIdentity().getMncString();
                        Integer mnc;
                        if (mncString != null && (mnc = StringsKt.toIntOrNull(mncString)) != null) {
                            cellData.mnc = ViewBindings.inRange(mnc, 0, 999);
                        } else {
                            cellData.mnc = null;
                        }
                        cellData.connectionStatus = ViewBindings.validOrNull(cellInfoLte.getCellConnectionStatus());
                    } else {
                        //    API < 28
                        cellData.mcc = ViewBindings.inRange(((CellInfoLte) cellInfo).getCellIdentity().getMcc(), 100, 999);
                        cellData.mnc = ViewBindings.inRange(((CellInfoLte) cellInfo).getCellIdentity().getMnc(), 0, 999);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;

                        // A valid snapshot CQI sets cqiValid. When the CQI is missing on the
                        // registered cell, registeredCqi is copied in without a range check. RSRQ
                        // below follows the same pattern.
                        if ((cellData.cqi = ViewBindings.inRange(cellInfoLte.getCellSignalStrength().getCqi(), 0, 15)) != null) {
                            this.cqiValid = true;
                        } else if (cellInfoLte.isRegistered()) {
                            cellData.cqi = this.registeredCqi;
                        }

                        if ((cellData.rsrq = ViewBindings.inRange(cellInfoLte.getCellSignalStrength().getRsrq(), -20, -3)) != null) {
                            this.rsrqValid = true;
                        } else if (cellInfoLte.isRegistered()) {
                            cellData.rsrq = this.registeredRsrq;
                        }

                        // RSRP has no fallback and is kept only within -140..-45.
                        cellData.rsrp = ViewBindings.inRange(cellInfoLte.getCellSignalStrength().getRsrp(), -140, -45);

                        Integer rssnr = ViewBindings.validOrNull(cellInfoLte.getCellSignalStrength().getRssnr());

                        Integer snrFromListener = null;
                        // Only the registered cell is offered the listener value, so unregistered
                        // cells can get an SNR only from their snapshot.
                        if (cellInfoLte.isRegistered()) {
                            snrFromListener = this.registeredRssnr;
                        }

                        // fall back to the second mode when the first gives no value
                        Integer resolvedSnr = resolveModeValue(this.rssnrMode, rssnr, snrFromListener);
                        if (resolvedSnr == null) {
                            resolvedSnr = resolveModeValue(this.rsrpMode, rssnr, snrFromListener);
                        }
                        cellData.rssnr = resolvedSnr;
                    } else {
                        if (((CellInfoLte) cellInfo).isRegistered()) {
                            //  set registered values if the cellsignal strength is not supported
                            cellData.rsrq = this.registeredRsrq;
                            cellData.cqi = this.registeredCqi;
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                        cellData.channel = ViewBindings.inRange(cellInfoLte.getCellIdentity().getEarfcn(), 1, 262143);
                    }

                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    cellData.pci = ViewBindings.inRange(cellInfoLte.getCellIdentity().getPci(), 0, 503);

                    cellData.tac = ViewBindings.inRange(cellInfoLte.getCellIdentity().getTac(), 1, 65534);
                    // Cell ids in 1..268435455, or exactly 65535, are kept. enbId drops the low 8
                    // bits, so ci 74565 (0x12345) gives enbId 291 (0x123).
                    int cellIdentityCi = cellInfoLte.getCellIdentity().getCi();
                    if (cellIdentityCi >= 1 && cellIdentityCi <= 268_435_455 || cellIdentityCi == 65535) {
                        cellData.cellId = (long) cellInfoLte.getCellIdentity().getCi();
                        cellData.enbId = (long) ((cellInfoLte.getCellIdentity().getCi() & -256) >> 8);
                    }

                    cellData.timingAdvance = ViewBindings.inRange(cellInfoLte.getCellSignalStrength().getTimingAdvance(), 0, 1282);

                    cellData.dbm = ViewBindings.inRange(cellInfoLte.getCellSignalStrength().getDbm(), -140, -45);
                    // A registered cell with no usable dBm falls back to registeredDbm, checked
                    // against the same -140..-45 bounds as the snapshot.
                    if (cellInfoLte.isRegistered() && cellData.dbm == null) {
                        if (this.registeredDbm != null) {
                            cellData.dbm = ViewBindings.inRange(this.registeredDbm, -140, -45);
                        } else cellData.dbm = null;
                    }

                } else if (cellInfo instanceof CellInfoWcdma) {

                    cellData.radioType = "umts";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                        String mccString = cellInfoWcdma.getCellIdentity().getMccString();
                        Integer mcc;
                        if (mccString != null && (mcc = StringsKt.toIntOrNull(mccString)) != null) {
                            cellData.mcc = ViewBindings.inRange(mcc, 100, 999);
                        } else {
                            cellData.mcc = null;
                        }
                        String mncString = cellInfoWcdma.getCellIdentity().getMncString();
                        Integer mnc;
                        if (mncString != null && (mnc = StringsKt.toIntOrNull(mncString)) != null) {
                            cellData.mnc = ViewBindings.inRange(mnc, 0, 999);
                        } else {
                            cellData.mnc = null;
                        }

                        cellData.connectionStatus = ViewBindings.validOrNull(cellInfoWcdma.getCellConnectionStatus());
                    } else {
                        //  API < 28
                        cellData.mcc = ViewBindings.inRange(((CellInfoWcdma) cellInfo).getCellIdentity().getMcc(), 100, 999);
                        cellData.mnc = ViewBindings.inRange(((CellInfoWcdma) cellInfo).getCellIdentity().getMnc(), 0, 999);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                        cellData.channel = ViewBindings.inRange(cellInfoWcdma.getCellIdentity().getUarfcn(), 1, 16383);
                    }

                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    cellData.psc = ViewBindings.inRange(cellInfoWcdma.getCellIdentity().getPsc(), 0, 511);

                    // A valid cid is split in two: the low 16 bits become cellId and the bits
                    // above become rncId. For example, cid 1703941 (0x1A0005) gives cellId 5 and
                    // rncId 26.
                    int cellIdentityCid = cellInfoWcdma.getCellIdentity().getCid();
                    if (cellIdentityCid >= 1 && cellIdentityCid <= 268_435_454 || cellIdentityCid == 65535) {
                        cellData.cellId = (long) (cellInfoWcdma.getCellIdentity().getCid() & 0xffff);
                        cellData.rncId = (cellInfoWcdma.getCellIdentity().getCid() & ~0xffff) >> 16;
                    }

                    cellData.lac = ViewBindings.inRange(cellInfoWcdma.getCellIdentity().getLac(), 1, 65534);

                    // WCDMA and GSM use the narrower -112..-52 dBm window, both for the snapshot
                    // and for the registeredDbm fallback.
                    cellData.dbm = ViewBindings.inRange(cellInfoWcdma.getCellSignalStrength().getDbm(), -112, -52);
                    if (cellInfoWcdma.isRegistered() && cellData.dbm == null) {
                        if (this.registeredDbm == null) {
                            cellData.dbm = null;
                        } else cellData.dbm = ViewBindings.inRange(this.registeredDbm, -112, -52);
                    }


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Ec/No is read only from API 30 (R) onward.
                        cellData.ecNo = ViewBindings.inRange(cellInfoWcdma.getCellSignalStrength().getEcNo(), -20, 5);
                    }

                } else if (cellInfo instanceof CellInfoGsm) {

                    cellData.radioType = "gsm";

                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.Q) {

                        CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                        cellData.bitErrorRate = ViewBindings.inRange(cellInfoGsm.getCellSignalStrength().getBitErrorRate(), 0, 7);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;

                        cellData.connectionStatus = ViewBindings.validOrNull(cellInfoGsm.getCellConnectionStatus());
                        String mccString = cellInfoGsm.getCellIdentity().getMccString();
                        Integer mcc;
                        if (mccString != null && (mcc = StringsKt.toIntOrNull(mccString)) != null) {
                            cellData.mcc = ViewBindings.inRange(mcc, 100, 999);
                        } else {
                            cellData.mcc = null;
                        }
                        String mncString = cellInfoGsm.getCellIdentity().getMncString();
                        Integer mnc;
                        if (mncString != null && (mnc = StringsKt.toIntOrNull(mncString)) != null) {
                            cellData.mnc = ViewBindings.inRange(mnc, 0, 999);
                        } else {
                            cellData.mnc = null;
                        }
                    } else {
                        //  API < 28
                        cellData.mcc = ViewBindings.inRange(((CellInfoGsm) cellInfo).getCellIdentity().getMcc(), 100, 999);
                        cellData.mnc = ViewBindings.inRange(((CellInfoGsm) cellInfo).getCellIdentity().getMnc(), 0, 999);
                    }


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        cellData.timingAdvance = ViewBindings.inRange(((CellInfoGsm) cellInfo).getCellSignalStrength().getTimingAdvance(), 0, 219);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                        // An ARFCN of 0 leaves channel unset instead of being range-checked.
                        if (cellInfoGsm.getCellIdentity().getArfcn() != 0) {
                            cellData.channel = ViewBindings.inRange(cellInfoGsm.getCellIdentity().getArfcn(), 1, 65535);
                        }
                        cellData.bsic = ViewBindings.inRange(cellInfoGsm.getCellIdentity().getBsic(), 0, 63);
                    }

                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;

                    // The cid is range-checked first, then read again and stored whole as the long
                    // cellId, with no split.
                    Integer cId = ViewBindings.inRange(cellInfoGsm.getCellIdentity().getCid(), 1, 65534);
                    if (cId != null) {
                        cellData.cellId = (long) cellInfoGsm.getCellIdentity().getCid();
                    }

                    cellData.lac = ViewBindings.inRange(cellInfoGsm.getCellIdentity().getLac(), 1, 65534);
                    cellData.dbm = ViewBindings.inRange(cellInfoGsm.getCellSignalStrength().getDbm(), -112, -52);
                    if (cellInfoGsm.isRegistered() && cellData.dbm == null) {
                        if (this.registeredDbm != null) {
                            cellData.dbm = ViewBindings.inRange(this.registeredDbm, -112, -52);
                        } else cellData.dbm = null;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (cellInfo instanceof CellInfoNr) {
                        cellData.radioType = "nr";

                        CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;
                        CellIdentityNr cellIdentityNr = (CellIdentityNr) cellInfoNr.getCellIdentity();

                        // NR readings use validOrNull instead of fixed bounds; MCC and MNC are the
                        // exceptions.
                        cellData.pci = ViewBindings.validOrNull(cellIdentityNr.getPci());

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            int[] bands = cellIdentityNr.getBands();
                            if (bands.length == 0) {
                                bands = null;
                            }
                            cellData.bands = bands;
                        }

                        // An NCI of Long.MAX_VALUE, 0 or 65535 is not stored. Otherwise enbId
                        // drops its low 8 bits, as for LTE.
                        if (cellIdentityNr.getNci() != Long.MAX_VALUE && cellIdentityNr.getNci() != 0L
                                && cellIdentityNr.getNci() != 65535L) {
                            cellData.cellId = cellIdentityNr.getNci();
                            cellData.enbId = (cellIdentityNr.getNci() & (long) -256) >> 8;
                        }

                        // A zero NRARFCN, and below a zero TAC, leaves the field unset.
                        if (cellIdentityNr.getNrarfcn() != 0) {
                            cellData.channel = ViewBindings.validOrNull(cellIdentityNr.getNrarfcn());
                        }

                        if (cellIdentityNr.getTac() != 0) {
                            cellData.tac = ViewBindings.validOrNull(cellIdentityNr.getTac());
                        }

                        String mcc = cellIdentityNr.getMccString();
                        Integer mccParsed;
                        Integer mcc_int = null;
                        if (mcc != null && (mccParsed = StringsKt.toIntOrNull(mcc)) != null) {
                            mcc_int = ViewBindings.inRange(mccParsed, 100, 999);
                        }
                        cellData.mcc = mcc_int;

                        String mnc = cellIdentityNr.getMncString();
                        Integer mncParsed;
                        Integer mnc_int = null;
                        if (mnc != null && (mncParsed = StringsKt.toIntOrNull(mnc)) != null) {
                            mnc_int = ViewBindings.inRange(mncParsed, 0, 999);
                        }
                        cellData.mnc = mnc_int;

                        CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();

                        // SS-RSRP, SS-RSRQ and SS-SINR fill the dbm, rsrq and rssnr fields that
                        // LTE also uses, while the CSI values go to their own fields. No
                        // registered fallback applies to NR.
                        cellData.dbm = ViewBindings.validOrNull(cellSignalStrengthNr.getSsRsrp());
                        cellData.rsrq = ViewBindings.validOrNull(cellSignalStrengthNr.getSsRsrq());
                        cellData.rssnr = ViewBindings.validOrNull(cellSignalStrengthNr.getSsSinr());
                        cellData.csiRsrp = ViewBindings.validOrNull(cellSignalStrengthNr.getCsiRsrp());
                        cellData.csiRsrq = ViewBindings.validOrNull(cellSignalStrengthNr.getCsiRsrq());
                        cellData.csiSinr = ViewBindings.validOrNull(cellSignalStrengthNr.getCsiSinr());
                    } else {
                        cellData.radioType = "unknown";
                    }
                } else {
                    cellData.radioType = "unknown";
                }

                // Every registered cell is marked serving, whether selected or not. Without dual
                // registration the short-circuit leaves the index untouched and every registered
                // cell is selected. Example with subId 1 and list [R0, N, R1, N1, N2, R2, N3]: R0
                // gets index 0 and is skipped, and N is not collected. R1 gets index 1 and is
                // emitted, and N1 and N2 become neighbours. R2 moves the index to 2, so N3 is
                // dropped.
                if (cellInfo.isRegistered()) {
                    // with a dual registration only the registered cell at index subId is the serving one
                    boolean selected = !dualRegistered || ++registrationCompleted == subId;
                    cellData.servingStatus = "serving";
                    if (selected) {
                        if (isRegistered) {
                            // the single registered cell has to belong to the current network operator
                            Integer operatorMnc = -1;
                            try {
                                // The operator string is cut after its first three characters and
                                // the rest is parsed as the MNC, so "123045" gives 45. A short or
                                // non-numeric string throws; the exception is caught and -1
                                // remains. A null operator gives null, which matches only a null
                                // cellData.mnc.
                                String networkOperator = telephonyManager.getNetworkOperator();
                                if (networkOperator != null) {
                                    operatorMnc = Integer.parseInt(networkOperator.substring(3));
                                } else {
                                    operatorMnc = null;
                                }
                            } catch (Exception e) {
                            }
                            // On a mismatch both subjects are reset, to an empty CellData and
                            // EmptyList, and null is returned.
                            if (!Intrinsics.areEqual(operatorMnc, cellData.mnc)) {
                                mutableSignal.onNext(new CellData(0));
                                mutableSignal2.onNext(EmptyList.INSTANCE);
                                return null;
                            }
                        }
                        // The serving cell is published before the mode check, so both modes emit
                        // it.
                        mutableSignal.onNext(cellData);
                        if (!isPermProvided) {
                            return cellData;
                        }
                        servingReported = true;
                    }
                } else if (registrationCompleted == subId || !dualRegistered) {
                    if (neighbourCounter <= maxNeighbours) {
                        cellData.servingStatus = "neighbour";
                        arrayList.add(cellData);
                    }
                    neighbourCounter++;
                }
                // The walk ends early only once the serving cell has been emitted and at least
                // maxNeighbours unregistered cells have been counted. Without a serving cell it
                // runs to the end of the list.
                if (neighbourCounter >= maxNeighbours && servingReported) {
                    break;
                }
            }
            // The neighbour list is published after the walk even when empty. This line is never
            // reached when single-result mode has already returned a cell.
            mutableSignal2.onNext(arrayList);
        } else {
            // A null or empty cell list resets both subjects, to an empty cell and an empty list.
            mutableSignal.onNext(new CellData(0));
            mutableSignal2.onNext(arrayList);
        }
        return null;
    }

    /**
     * Picks the SNR source by mode name. "snapshot" uses the snapshot value and "listener" the
     * registered value, while the _10 variants first multiply that value by 10. Every result goes
     * through inRange with bounds -190..290. "ignore", an unknown name, a null mode or a null
     * input for the chosen source all yield null. Example: listener_10 with 12 gives 120, while 30
     * becomes 300, which lies outside the bounds.
     */
    public static Integer resolveModeValue(String mode, Integer snapShot, Integer listener) {
        Integer value = null;
        if (mode != null)
            switch (mode) {
                case "snapshot":
                    if (snapShot != null) value = ViewBindings.inRange(snapShot, -190, 290);
                    break;
                case "listener":
                    if (listener != null) value = ViewBindings.inRange(listener, -190, 290);
                    break;
                case "snapshot_10":
                    if (snapShot != null) value = ViewBindings.inRange(snapShot * 10, -190, 290);
                    break;
                case "listener_10":
                    if (listener != null) value = ViewBindings.inRange(listener * 10, -190, 290);
                    break;
                case "ignore":
            }
        return value;
    }
}
