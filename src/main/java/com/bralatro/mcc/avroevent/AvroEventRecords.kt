// The records of AvroEvent.avsc, in its order; see AvroRecord.
package com.bralatro.mcc.avroevent

class WifiHotspotRecord : AvroRecord(`SCHEMA$`) {
    var ssid: CharSequence? by field()
    var bssid: CharSequence? by field()
    var frequencyBand: Int? by field()
    var signal: Int? by field()
    var isConnected: Boolean? by field()
    var wifiSecurity: WifiSecurityEnum? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("WifiHotspotRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class CellNeighbourRecord : AvroRecord(`SCHEMA$`) {
    var cid: Int? by field()
    var lac: Int? by field()
    var rnc: Int? by field()
    var signal: Int? by field()
    var psc: Int? by field()
    var tac: Int? by field()
    var pci: Int? by field()
    var bsic: Int? by field()
    var rsrq: Int? by field()
    var snr: Int? by field()
    var rxqual: Int? by field()
    var arfcn: Int? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("CellNeighbourRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventNetworkChangeRecord : AvroRecord(`SCHEMA$`) {
    var type: EventNetworkChangeTypeEnum? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventNetworkChangeRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventCallRecord : AvroRecord(`SCHEMA$`) {
    var type: EventCallTypeEnum? by field()
    var duration: Int? by field()
    var linkedEventUid: CharSequence? by field()
    var modemErrorCode: Int? by field()
    var csfbTime: Int? by field()
    var isWifiCall: Boolean? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventCallRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventAutoRecord : AvroRecord(`SCHEMA$`) {
    var type: EventAutoTypeEnum? by field()
    var duration: Int? by field()
    var linkedEventUid: CharSequence? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventAutoRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventMarkedRecord : AvroRecord(`SCHEMA$`) {
    var type: CharSequence? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventMarkedRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventSpeedtestPointRecord : AvroRecord(`SCHEMA$`) {
    var elapsed: Int? by field()
    var size: Int? by field()
    var rate: Int? by field()
    var signal: Int? by field()
    var mcc: Int? by field()
    var mnc: Int? by field()
    var lac: Int? by field()
    var cid: Int? by field()
    var technology: ServingCellTechnologyEnum? by field()
    var serviceState: ServiceStateEnum? by field()
    var mobileDataState: MobileDataStateEnum? by field()
    var callState: CallStateEnum? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventSpeedtestPointRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventSpeedtestRecord : AvroRecord(`SCHEMA$`) {
    var pingUrl: CharSequence? by field()
    var pingTime: Int? by field()
    var pingJitter: Int? by field()
    var pingDnsTime: Int? by field()
    var pingErrorCode: EventSpeedtestErrorCodeEnum? by field()
    var downloadUrl: CharSequence? by field()
    var downlinkRateAvg: Int? by field()
    var downlinkRateMax: Int? by field()
    var totalDownloaded: Int? by field()
    var totalDownloadDuration: Int? by field()
    var downloadDnsTime: Int? by field()
    var downloadMultithreaded: Boolean? by field()
    var downloadErrorCode: EventSpeedtestErrorCodeEnum? by field()
    var downloadPoints: List<EventSpeedtestPointRecord>? by field()
    var uploadUrl: CharSequence? by field()
    var uplinkRateAvg: Int? by field()
    var uplinkRateMax: Int? by field()
    var totalUploaded: Int? by field()
    var totalUploadDuration: Int? by field()
    var uploadDnsTime: Int? by field()
    var uploadErrorCode: EventSpeedtestErrorCodeEnum? by field()
    var uploadPoints: List<EventSpeedtestPointRecord>? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventSpeedtestRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventVideostreamtestTestRecord : AvroRecord(`SCHEMA$`) {
    var resolution: Int? by field()
    var bufferTime: Int? by field()
    var bufferSize: Int? by field()
    var playTime: Int? by field()
    var rebufferCount: Int? by field()
    var rebufferTime: Int? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventVideostreamtestTestRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventVideostreamtestPointRecord : AvroRecord(`SCHEMA$`) {
    var elapsed: Int? by field()
    var size: Int? by field()
    var rate: Int? by field()
    var signal: Int? by field()
    var mcc: Int? by field()
    var mnc: Int? by field()
    var lac: Int? by field()
    var cid: Int? by field()
    var technology: ServingCellTechnologyEnum? by field()
    var serviceState: ServiceStateEnum? by field()
    var mobileDataState: MobileDataStateEnum? by field()
    var callState: CallStateEnum? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventVideostreamtestPointRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventVideostreamtestRecord : AvroRecord(`SCHEMA$`) {
    var url: CharSequence? by field()
    var setupTime: Int? by field()
    var downloadRateAvg: Int? by field()
    var downloadRateMax: Int? by field()
    var downloadRateMin: Int? by field()
    var totalDownloaded: Int? by field()
    var totalDownloadDuration: Int? by field()
    var errorCode: HttpErrorCodeEnum? by field()
    var tests: List<EventVideostreamtestTestRecord>? by field()
    var downloadPoints: List<EventVideostreamtestPointRecord>? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventVideostreamtestRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventDataExperienceTestRecord : AvroRecord(`SCHEMA$`) {
    var connectionSetupTime: Int? by field()
    var pingUrl: CharSequence? by field()
    var pingDnsTime: Int? by field()
    var pingLatencyTime: Int? by field()
    var pingJitterTime: Int? by field()
    var pingPacketLoss: Int? by field()
    var pingError: EventSpeedtestErrorCodeEnum? by field()
    var downloadUrl: CharSequence? by field()
    var downloadDnsTime: Int? by field()
    var downloadTime50Kb: Int? by field()
    var downloadTime100Kb: Int? by field()
    var downloadTime250Kb: Int? by field()
    var downloadTime500Kb: Int? by field()
    var downloadTime1Mb: Int? by field()
    var downloadTime2Mb: Int? by field()
    var downloadTime4Mb: Int? by field()
    var downloadTime8Mb: Int? by field()
    var downloadTime16Mb: Int? by field()
    var downloadError: EventSpeedtestErrorCodeEnum? by field()
    var uploadUrl: CharSequence? by field()
    var uploadDnsTime: Int? by field()
    var uploadTime50Kb: Int? by field()
    var uploadTime250Kb: Int? by field()
    var uploadTime500Kb: Int? by field()
    var uploadTime1Mb: Int? by field()
    var uploadTime2Mb: Int? by field()
    var uploadTime4Mb: Int? by field()
    var uploadError: EventSpeedtestErrorCodeEnum? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventDataExperienceTestRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventHttppageloadRecord : AvroRecord(`SCHEMA$`) {
    var url: CharSequence? by field()
    var setupTime: Int? by field()
    var duration: Int? by field()
    var dataDownloaded: Int? by field()
    var isError: Boolean? by field()
    var errorCode: HttpErrorCodeEnum? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventHttppageloadRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class EventVideoStreamSessionRecord : AvroRecord(`SCHEMA$`) {
    var sessionUid: CharSequence? by field()
    var sequenceNumber: Int? by field()
    var sequenceDuration: Int? by field()
    var sequencePosition: EventVideoStreamSessionSequencePositionEnum? by field()
    var mediaType: EventVideoStreamSessionMediaTypeEnum? by field()
    var mediaStreamType: EventVideoStreamSessionMediaStreamTypeEnum? by field()
    var mediaDuration: Int? by field()
    var videoWidth: Int? by field()
    var videoHeight: Int? by field()
    var videoFramerate: Int? by field()
    var videoBitrate: Int? by field()
    var audioSamplingRate: Int? by field()
    var audioNumOfChannels: Int? by field()
    var audioBitrate: Int? by field()
    var closeReason: EventVideoStreamSessionCloseReasonEnum? by field()
    var playbackPosition: Int? by field()
    var averageBitrate: Int? by field()
    var initBufferTime: Int? by field()
    var initBufferSize: Int? by field()
    var playbackBufferCount: Int? by field()
    var playbackBufferTime: Int? by field()
    var playbackBufferSize: Int? by field()
    var seekBufferCount: Int? by field()
    var seekBufferTime: Int? by field()
    var seekBufferSize: Int? by field()
    var pauseCount: Int? by field()
    var pauseTime: Int? by field()
    var seekCount: Int? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("EventVideoStreamSessionRecord")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}

class AvroEvent : AvroRecord(`SCHEMA$`) {
    var uid: CharSequence? by field()
    var utcTimestamp: Long? by field()
    var timeZone: Int? by field()
    var operatorId: Int? by field()
    var appType: CharSequence? by field()
    var appVersion: CharSequence? by field()
    var profileId: Int? by field()
    var installationId: CharSequence? by field()
    var eventType: EventTypeEnum? by field()
    var eventNetworkChange: EventNetworkChangeRecord? by field()
    var eventCall: EventCallRecord? by field()
    var eventAuto: EventAutoRecord? by field()
    var eventMarked: EventMarkedRecord? by field()
    var eventSpeedtest: EventSpeedtestRecord? by field()
    var eventVideostreamtest: EventVideostreamtestRecord? by field()
    var eventDataexperiencetest: EventDataExperienceTestRecord? by field()
    var eventHttppageload: List<EventHttppageloadRecord>? by field()
    var eventVideostreamsession: EventVideoStreamSessionRecord? by field()
    var imei: Long? by field()
    var imeiSv: Int? by field()
    var imsi: Long? by field()
    var msisdn: CharSequence? by field()
    var deviceId: CharSequence? by field()
    var subscriberId: CharSequence? by field()
    var simId: CharSequence? by field()
    var simSerial: CharSequence? by field()
    var simSlot: Int? by field()
    var simMcc: Int? by field()
    var simMnc: Int? by field()
    var isDataSim: Boolean? by field()
    var isVoiceSim: Boolean? by field()
    var isDualSim: Boolean? by field()
    var platform: CharSequence? by field()
    var osVersion: CharSequence? by field()
    var kernelVersion: CharSequence? by field()
    var buildNumber: CharSequence? by field()
    var handsetManufacturer: CharSequence? by field()
    var handsetModel: CharSequence? by field()
    var hostingAppId: CharSequence? by field()
    var hostingAppVersion: CharSequence? by field()
    var language: CharSequence? by field()
    var locale: CharSequence? by field()
    var permissions: List<PermissionEnum>? by field()
    var batteryLevel: Int? by field()
    var batteryStatus: BatteryStatusEnum? by field()
    var isScreenOn: Boolean? by field()
    var sensorLight: Int? by field()
    var sensorProximity: Int? by field()
    var gpsLocationEnabled: Boolean? by field()
    var gpsLocationUtcTimestamp: Long? by field()
    var gpsLocationLatitude: Double? by field()
    var gpsLocationLongitude: Double? by field()
    var gpsLocationAccuracy: Int? by field()
    var gpsLocationAltitude: Int? by field()
    var gpsLocationSpeed: Int? by field()
    var gpsLocationBearing: Int? by field()
    var networkLocationEnabled: Boolean? by field()
    var networkLocationUtcTimestamp: Long? by field()
    var networkLocationLatitude: Double? by field()
    var networkLocationLongitude: Double? by field()
    var networkLocationAccuracy: Int? by field()
    var operatorName: CharSequence? by field()
    var isRoaming: Boolean? by field()
    var serviceState: ServiceStateEnum? by field()
    var callState: CallStateEnum? by field()
    var duplexMode: DuplexModeEnum? by field()
    var servingCellTechnology: ServingCellTechnologyEnum? by field()
    var servingCellMcc: Int? by field()
    var servingCellMnc: Int? by field()
    var servingCellLac: Int? by field()
    var servingCellCid: Int? by field()
    var servingCellRnc: Int? by field()
    var servingCellPsc: Int? by field()
    var servingCellTac: Int? by field()
    var servingCellPci: Int? by field()
    var servingCellBsic: Int? by field()
    var servingCellArfcn: Int? by field()
    var servingCellBandwidth: Int? by field()
    var servingCellSignal: Int? by field()
    var servingCellRsrq: Int? by field()
    var servingCellSnr: Int? by field()
    var servingCellCqi: Int? by field()
    var servingCellEcno: Int? by field()
    var servingCellRxqual: Int? by field()
    var servingCellTa: Int? by field()
    var cellNeighbours: List<CellNeighbourRecord>? by field()
    var mobileDataState: MobileDataStateEnum? by field()
    var mobileDataTechnology: MobileDataTechnologyEnum? by field()
    var mobileDataNrState: MobileDataNrStateEnum? by field()
    var mobileDataApn: CharSequence? by field()
    var mobileDataDownBwKbps: Int? by field()
    var mobileDataUpBwKbps: Int? by field()
    var primaryDns: CharSequence? by field()
    var secondaryDns: CharSequence? by field()
    var isVpnEnabled: Boolean? by field()
    var isWifiCallingActive: Boolean? by field()
    var wifiState: WifiStateEnum? by field()
    var wifiHotspots: List<WifiHotspotRecord>? by field()
    var wifiRxMbps: Int? by field()
    var wifiTxMbps: Int? by field()
    var wifiDownBwKbps: Int? by field()
    var wifiUpBwKbps: Int? by field()

    companion object {
        @JvmField val `SCHEMA$` = AvroRecord.schemaOf("AvroEvent")
        @JvmStatic fun getClassSchema() = `SCHEMA$`
    }
}
