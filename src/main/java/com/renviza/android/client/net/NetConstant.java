/*
 * Defines the packet-type numbers of the NETVIEW protocol twice: as plain int constants and as the
 * NETVIEW_PROTOCOL enum. It also holds NAT-type bit values, socket timeouts, packet and command
 * sizes, and local error codes. When the class is initialized, the static block calls
 * initNVProtocolMapping, which scans every enum constant and stores the largest wire number, 1105,
 * in PROTOCOL_TYPE_MAX_VALUE. protocolIsValid and assertProtocolIsValid compare an incoming type
 * against that single bound; one returns a boolean and the other throws. The two lists are kept by
 * hand and differ in places, and only the enum feeds the bound.
 */
package com.renviza.android.client.net;

import java.util.EnumSet;

public class NetConstant {

    /**
     * Packet-type numbers as sent on the wire, mostly in request/ack pairs where the ACK is the
     * REQ plus one, e.g. NETVIEW_CHKNAT_REQPKT 18 and NETVIEW_CHKNAT_ACKPKT 19. These are
     * compile-time constants, so other classes inline the numbers and must be recompiled when one
     * changes.
     */
    public static final int NETVIEW_ERR_PKT = 1;
    public static final int NETVIEW_OK_PKT = 2;
    public static final int NETVIEW_CLIENT_HTBEAT_PKT = 3;
    public static final int NETVIEW_CAMERA_LOGIN_REQPKT = 4;
    public static final int NETVIEW_CAMERA_LOGIN_ACKPKT = 5;
    /**
     * The client login codes reuse the camera login numbers 4 and 5, so these names are aliases
     * for the same value. A switch over these ints cannot list both NETVIEW_CAMERA_LOGIN_REQPKT
     * and NETVIEW_CLIENT_LOGIN_REQPKT as cases, since that is a duplicate case label. A received 4
     * does not by itself say which name was meant. The enum holds only the CAMERA names for 4 and
     * 5.
     */
    public static final int NETVIEW_CLIENT_LOGIN_REQPKT = 4;
    public static final int NETVIEW_CLIENT_LOGIN_ACKPKT = 5;
    public static final int NETVIEW_CLIENT_UDPNATREQ_PKT = 6;
    public static final int NETVIEW_CLIENT_UDPNATACK_PKT = 7;

    /**
     * Codes 8 to 13 are not named anywhere in this class, yet they lie below
     * PROTOCOL_TYPE_MAX_VALUE and therefore pass protocolIsValid.
     */
    public static final int NETVIEW_CLIENT_TCPLANREQ_PKT = 14;
    public static final int NETVIEW_CLIENT_TCPLANACK_PKT = 15;

    public static final int NETVIEW_CLIENT_TCPTRAREQ_PKT = 16;
    public static final int NETVIEW_CLIENT_TCPTRAACK_PKT = 17;

    public static final int NETVIEW_CHKNAT_REQPKT = 18;
    public static final int NETVIEW_CHKNAT_ACKPKT = 19;

    public static final int NETVIEW_FCNAT_REQPKT = 20;
    public static final int NETVIEW_FCNAT_ACKPKT = 21;

    public static final int NETVIEW_SYMNAT_REQPKT = 22;
    public static final int NETVIEW_SYMNAT_ACKPKT = 23;

    public static final int NETVIEW_ARCNAT_REQPKT = 24;
    public static final int NETVIEW_ARCNAT_ACKPKT = 25;

    public static final int NETVIEW_PRCNAT_REQPKT = 26;
    public static final int NETVIEW_PRCNAT_ACKPKT = 27;

    public static final int NETVIEW_NATTYPE_PKT = 28;

    public static final int NETVIEW_NATTRAV_REQPKT = 29;
    public static final int NETVIEW_NATTRAV_ACKPKT = 30;

    public static final int NETVIEW_TCPTRA_ALLOC_PKT = 31;
    public static final int NETVIEW_TCPTRA_FREE_PKT = 32;

    public static final int NETVIEW_UDPTRA_ALLOC_PKT = 33;
    public static final int NETVIEW_UDPTRA_FREE_PKT = 34;

    public static final int NETVIEW_SYSINFO_REQPKT = 35;
    public static final int NETVIEW_SYSINFO_ACKPKT = 36;
    public static final int NETVIEW_WLSINFO_REQPKT = 37;
    public static final int NETVIEW_WLSINFO_ACKPKT = 38;
    public static final int NETVIEW_UPDATE_REQPKT = 39;
    public static final int NETVIEW_UPDATE_ACKPKT = 40;
    public static final int NETVIEW_PAYLOAD_DTPKT = 41;

    public static final int NETVIEW_CLIENT_REQCMD_PKT = 42;
    public static final int NETVIEW_CLIENT_ACKCMD_PKT = 43;
    public static final int NETVIEW_SESSION_CLOSED_PKT = 44;
    public static final int NETVIEW_SESSION_REGISTER_PKT = 45;
    public static final int NETVIEW_SESSION_UNREGISTER_PKT = 46;
    public static final int NETVIEW_CAMERA_INFO_PKT = 47;
    /**
     * 48 exists only in this int form; the enum skips from 47 to 49, so this value plays no part
     * in computing PROTOCOL_TYPE_MAX_VALUE.
     */
    public static final int NETVIEW_FC_ARC_NAT = 48;
    public static final int NETVIEW_NORMAL_TRAN_CHANNEL_CREATED_INFO_PKT = 49; // 常规转发通道创建成功信息包
    public static final int NETVIEW_CLIENT_RELOGIN_REQPKT = 50;  // 客户端通知设备重登录
    public static final int NETVIEW_TRANSERVER_STARTSESSION_INFOPKT = 51;
    public static final int NETVIEW_TRANSERVER_ENDSESSION_INFOPKT = 52;
    public static final int NETVIEW_TRANSERVER_CLIENT_LOGIN_PKT = 53;
    public static final int NETVIEW_TRANSERVER_CAMERA_LOGIN_PKT = 54;
    public static final int NETVIEW_UDPNAT_TASK_TRYPKT = 55;// udp打洞命令，confirm
    public static final int NETVIEW_UDPNAT_TASK_ACKPKT = 56;// udp打洞命令返回包confirm

    /**
     * Numbering jumps from 56 to 118 here; the unnamed values in between still pass the
     * upper-bound check in protocolIsValid.
     */
    public static final int NETVIEW_SELECTSERVER_REQPKT = 118;
    public static final int NETVIEW_SELECTSERVER_ACKPKT = 119;
    public static final int NETVIEW_CAMERA_MOVEDETECT_REQPKT = 122;
    public static final int NETVIEW_CLIENT_SETCAMERAALERT_REQPKT = 130;
    public static final int NETVIEW_SETCAMERA_ALERT_ACKPKT = 131;

    public static final int NETVIEW_CAMERAGET_HOSTSERVER_REQPKT = 139;
    public static final int NETVIEW_CAMERAGET_HOSTSERVER_ACKPKT = 140;

    public static final int NETVIEW_CLIENT_SETCAMERA_AUDIO_ON_REQPKT = 147;
    public static final int NETVIEW_SETCAMERA_AUDIO_ON_ACKPKT = 148;
    public static final int NETVIEW_CAMERAGET_DATETIME_REQPKT = 149;
    public static final int NETVIEW_CAMERAGET_DATETIME_ACKPKT = 150;
    public static final int NETVIEW_CAMERAGET_UPDATE_REQPKT = 151;
    public static final int NETVIEW_CAMERAGET_UPDATE_ACKPKT = 152;
    public static final int NETVIEW_CAMERAGET_CONFIG_REQPKT = 153;
    public static final int NETVIEW_CAMERAGET_CONFIG_ACKPKT = 154;
    public static final int NETVIEW_CAMERADO_RESTART_ACKPKT = 155;

    public static final int NETVIEW_CAMERA_TH_REPORT_REQPKT = 160; // Device -> Server
    public static final int NETVIEW_CAMERA_TH_REPORT_ACKPKT = 161; // Server -> Device
    public static final int NETVIEW_CAMERA_TH_EXDETECTED_REQPKT = 162;

    public static final int NETVIEW_CAMERA_SD_STATE_REQPKT = 183;

    public static final int NETVIEW_CAMERA_UPDATE_AUTHINFO_REQPKT = 189; // 更新摄像头授权码信息请求
    public static final int NETVIEW_CAMERA_RESET_AUTHINFO_ACKPKT = 190;  // 重置摄像头授权码信息应答

    public static final int NETVIEW_CLIENT_SETCAMERA_NIGHTLIGHT_REQPKT = 193;
    public static final int NETVIEW_SETCAMERA_NIGHTLIGHT_ACKPKT = 194;

    public static final int NETVIEW_CLIENT_TO_CAMERA_CMD_PKT = 200;
    public static final int NETVIEW_CLIENT_TO_CAMERA_DATA_PKT = 201;
    public static final int NETVIEW_CT2CA_VIA_CT2A_REQPKT = 202; // CT-调试总开关请求
    public static final int NETVIEW_CT2CA_VIA_CT2A_ACKPKT = 203; // CT-调试总开关应答
    public static final int NETVIEW_CT2CA_VIA_A2CA_REQPKT = 204; // CT-调试请求
    public static final int NETVIEW_CT2CA_VIA_A2CA_ACKPKT = 205; // CT-调试应答

    public static final int NETVIEW_T2A_LOGIN_REQPKT = 230; // 服务器-->A,T登录请求包
    public static final int NETVIEW_T2A_LOGIN_ACKPKT = 231; // 服务器-->A,T登录应答包
    public static final int NETVIEW_T2A_SESSION_EVENT_REQPKT = 232; // 服务器-->A,T会话事件上报请求包
    public static final int NETVIEW_T2A_SESSION_EVENT_ACKPKT = 233; // 服务器-->A,T会话事件上报应答包
    public static final int NETVIEW_T2A_SESSION_SYNC_REQPKT = 234; // 服务器-->A,T同步会话请求包
    public static final int NETVIEW_T2A_SESSION_SYNC_ACKPKT = 235; // 服务器-->A,T同步会话应答包

    public static final int NETVIEW_CT2T_LOGIN_REQPKT = 236; // CT-->T登录请求包
    public static final int NETVIEW_CT2T_LOGIN_ACKPKT = 237; // CT-->T登录应答包
    public static final int NETVIEW_CA2T_LOGIN_REQPKT = 238; // CA-->T登录请求包
    public static final int NETVIEW_CA2T_LOGIN_ACKPKT = 239; // CA-->T登录应答包
    public static final int NETVIEW_T2CA_START_TRANSESSION_REQPKT = 240; // T-->CA启动会话请求包
    public static final int NETVIEW_T2CA_START_TRANSESSION_ACKPKT = 241; // T-->CA启动会话应答包
    public static final int NETVIEW_T2CA_STOP_TRANSESSION_REQPKT = 242; // T-->CA停止会话请求包

    public static final int NETVIEW_CT2A_ALLOC_TRANSFER_REQPKT = 243;
    public static final int NETVIEW_CT2A_ALLOC_TRANSFER_ACKPKT = 244;
    public static final int NETVIEW_A2CA_ALLOC_TRANSFER_REQPKT = 245;
    public static final int NETVIEW_T2CT_START_TRANSESSION_REQPKT = 246;
    public static final int NETVIEW_T2CT_STOP_TRANSESSION_REQPKT = 247;

    public static final int NETVIEW_CA2A_SYNC_LIVEINFO_REQPKT = 248; // CA-->A同步实时数据请求包
    public static final int NETVIEW_CA2A_SYNC_LIVEINFO_ACKPKT = 249; // CA-->A同步实时数据应答包
    public static final int NETVIEW_A2CA_SYNC_FUNCINFO_REQPKT = 250; // A-->CA向CA同步功能权限请求包
    public static final int NETVIEW_A2CA_START_UPGRADE_REQPKT = 251; // A-->CA向A升级请求包
    public static final int NETVIEW_CA2A_LOGIN_REQPKT = 252; // 上行，摄像头登陆
    public static final int NETVIEW_CA2A_LOGIN_ACKPKT = 253; // 上行，摄像头登陆响应
    public static final int NETVIEW_CA2A_REPORT_EVENT_REQPKT = 254; // 上行，摄像头事件上报
    public static final int NETVIEW_CA2A_REPORT_EVENT_ACKPKT = 255; // 下行，摄像头事件响应

    public static final int NETVIEW_CT2T_CALL_CONTROL_REQPKT = 256;
    public static final int NETVIEW_CA2T_STOP_TRANSESSION_REQPKT = 257;
    public static final int NETVIEW_T2A_CALL_CONTROL_REQPKT = 258;
    public static final int NETVIEW_T2CA_CALL_CONTROL_REQPKT = 259;
    public static final int NETVIEW_T2CA_CALL_CONTROL_ACKPKT = 260;
    public static final int NETVIEW_T2A_STOP_DOORBELL_REQPKT = 261;
    public static final int NETVIEW_T2CA_CT_LOGIN_REQPKT = 262;
    public static final int NETVIEW_CT2T_CALL_CONTROL_ACKPKT = 263;

    public static final int NETVIEW_CA2T_LIVE_CHANNEL_INFO_REQ = 264;
    public static final int NETVIEW_CT2A_ALLOC_TRANSFER_V2_REQPKT = 265;
    public static final int NETVIEW_CT2A_ALLOC_TRANSFER_V2_ACKPKT = 266;
    public static final int NETVIEW_A2CA_ALLOC_TRANSFER_V2_REQPKT = 267;
    public static final int NETVIEW_T2A_START_DOORBELL_REQPKT = 268;
    public static final int NETVIEW_CA2A_SYNC_LIVEINFO_V2_REQPKT = 269;
    public static final int NETVIEW_CA2A_LOGIN_V2_REQPKT = 270;
    public static final int NETVIEW_CA2A_LOGIN_V2_ACKPKT = 271;
    public static final int NETVIEW_CA2T_LOGIN_V2_REQPKT = 272;
    public static final int NETVIEW_A2T_SYNC_CLIENT_AUTHINFO_REQPKT = 273;
    public static final int NETVIEW_CT2T_LOGIN_V2_REQPKT = 274;
    public static final int NETVIEW_CT2T_STOP_TRANSESSION_REQPKT = 275;
    public static final int NETVIEW_A2T_STOP_DEVICE_TRANSESSION_REQPKT = 276;
    public static final int NETVIEW_CA2A_GET_TICKET_REQPKT = 277;
    public static final int NETVIEW_A2CA_GET_TICKET_ACKPKT = 278;
    public static final int NETVIEW_T2A_REPORT_DOORBELL_REQPKT = 279;
    /**
     * Codes 280 to 302 exist only as int constants, because the enum runs to 279 and resumes at
     * 511. They pass protocolIsValid only because they sit under the enum maximum of 1105, not
     * because they are listed.
     */
    public static final int NETVIEW_CA2T_START_CHAT_REQPKT = 280;
    public static final int NETVIEW_CA2T_SENTENCE_END_REQPKT = 281;
    public static final int NETVIEW_T2CA_USE_AAC_REQPKT = 282;
    public static final int NETVIEW_T2CA_USE_PCM_REQPKT = 283;
    public static final int NETVIEW_T2CA_SENTENCE_END_REQPKT = 285;
    public static final int NETVIEW_A2T_SMART_GUARD_INFO_REQPKT = 286;
    public static final int NETVIEW_T2A_STOP_SMART_GUARD_REQPKT = 287;
    public static final int NETVIEW_T2CA_CLOSE_CONNECTION_REQPKT = 289;
    public static final int NETVIEW_T2CA_VOICE_MESSAGE_REQPKT = 290;
    public static final int NETVIEW_CA2T_VOICE_MESSAGE_END_REQPKT = 291;
    public static final int NETVIEW_T2CA_END_CHAT_REQPKT = 292;
    public static final int NETVIEW_CT2T_HANGUP_WITH_VOICE_MESSAGE_REQPKT = 301;
    public static final int NETVIEW_T2CT_HANGUP_WITH_VOICE_MESSAGE_ACKPKT = 302;
    public static final int NETVIEW_KEEP_ALIVE_REQPKT = 511;
    public static final int NETVIEW_KEEP_ALIVE_ACKPKT = 512;

    public static final int NETVIEW_CA2A_LOGIN_V3_REQPKT = 513; // CA->A 登陆包

    public static final int NETVIEW_AUTO_SCALING_REPORT_REQPKT = 601; // 自动伸缩上报请求
    public static final int NETVIEW_AUTO_SCALING_REPOER_ACKPKT = 602; // 自动伸缩上报应答
    public static final int NETVIEW_AUTO_SCALING_SCALE_IN_REQPKT = 603; // 自动伸缩缩容请求
    public static final int NETVIEW_AUTO_SCALING_SCALE_IN_ACKPKT = 604; // 自动伸缩缩容应答
    public static final int NETVIEW_AUTO_SCALING_REBOOT_REQPKT = 605; // 自动伸缩重启请求
    public static final int NETVIEW_AUTO_SCALING_REBOOT_ACKPKT = 606; // 自动伸缩重启应答
    public static final int NETVIEW_AUTO_SCALING_METRICS_REQPKT = 607; // 自动伸缩注册数据请求
    public static final int NETVIEW_AUTO_SCALING_METRICS_ACKPKT = 608; // 自动伸缩注册数据应答
    public static final int NETVIEW_AUTO_SCALING_CREATE_APP_SUCCESS_PKT = 609; // 自动伸缩创建应用注册端口成功
    public static final int NETVIEW_AUTO_SCALING_CREATE_TRAN_SUCCESS_PKT = 610; // 自动伸缩创建转发服务注册端口成功

    public static final int NETVIEW_D2A_DOORBELL_CALL_REQPKT = 1001;
    public static final int NETVIEW_D2A_DOORBELL_CALL_ACKPKT = 1002;
    public static final int NETVIEW_D2A_LOWPOWER_EVENT_REQPKT = 1003;
    public static final int NETVIEW_D2A_LOWPWOER_EVENT_ACKPKT = 1004;

    /**
     * 1105 is the highest packet code in both lists. As the largest enum value,
     * SERVER_HTBEAT_MONITOR_PKT is what sets PROTOCOL_TYPE_MAX_VALUE, and any enum code added
     * above it widens the accepted range.
     */
    public static final int SERVER_HTBEAT_MONITOR_PKT = 1105;

    /**
     * 0xFF is 255, the same number as NETVIEW_CA2A_REPORT_EVENT_ACKPKT, so this value can only be
     * told apart from that packet code by the context in which it is read.
     */
    public static final int NETVIEW_ERR_UNEXCEPT_BUSINESS = 0xFF;
    /**
     * The NAT values are distinct single bits (1, 2, 4, 8, 16, 32), so they can be combined with |
     * and tested with &. For example, 0x20 | 0x01 gives 0x21, and 0x21 & NETVIEW_FC_NAT is
     * nonzero. Declaration order is not bit order: NETVIEW_SYM_NAT (0x04) comes last.
     */
    public static final int NETVIEW_NULL_NAT = 0x01; // 无NAT
    public static final int NETVIEW_SYMIP_NAT = 0x02; // 对称IP映射
    public static final int NETVIEW_PRC_NAT = 0x08; // Host限制圆锥
    public static final int NETVIEW_ARC_NAT = 0x10;
    public static final int NETVIEW_FC_NAT = 0x20; // 全圆锥
    public static final int NETVIEW_SYM_NAT = 0x04;


    /**
     * 枚举方式管理协议号
     */
    public static int PROTOCOL_TYPE_MAX_VALUE;
    /**
     * Typed copies of the packet codes, each carrying its wire number in value. This enum is the
     * only source scanned by initNVProtocolMapping, so a code added only as an int constant leaves
     * the validity bound unchanged.
     */
    public enum NETVIEW_PROTOCOL {
        /**
         * Ordinals differ from wire numbers: NETVIEW_ERR_PKT has ordinal 0 but value 1, and
         * NETVIEW_CLIENT_TCPLANREQ_PKT has ordinal 7 but value 14. Code must therefore use
         * getValue() rather than ordinal(), and inserting a constant shifts the ordinals of every
         * constant after it.
         */
        NETVIEW_ERR_PKT(1),
        NETVIEW_OK_PKT(2),
        NETVIEW_CLIENT_HTBEAT_PKT(3),
        NETVIEW_CAMERA_LOGIN_REQPKT(4),
        NETVIEW_CAMERA_LOGIN_ACKPKT(5),
        NETVIEW_CLIENT_UDPNATREQ_PKT(6),
        NETVIEW_CLIENT_UDPNATACK_PKT(7),

        NETVIEW_CLIENT_TCPLANREQ_PKT(14),
        NETVIEW_CLIENT_TCPLANACK_PKT(15),

        NETVIEW_CLIENT_TCPTRAREQ_PKT(16),
        NETVIEW_CLIENT_TCPTRAACK_PKT(17),

        NETVIEW_CHKNAT_REQPKT(18),
        NETVIEW_CHKNAT_ACKPKT(19),

        NETVIEW_FCNAT_REQPKT(20),
        NETVIEW_FCNAT_ACKPKT(21),

        NETVIEW_SYMNAT_REQPKT(22),
        NETVIEW_SYMNAT_ACKPKT(23),

        NETVIEW_ARCNAT_REQPKT(24),
        NETVIEW_ARCNAT_ACKPKT(25),

        NETVIEW_PRCNAT_REQPKT(26),
        NETVIEW_PRCNAT_ACKPKT(27),

        NETVIEW_NATTYPE_PKT(28),

        NETVIEW_NATTRAV_REQPKT(29),
        NETVIEW_NATTRAV_ACKPKT(30),

        NETVIEW_TCPTRA_ALLOC_PKT(31),
        NETVIEW_TCPTRA_FREE_PKT(32),

        NETVIEW_UDPTRA_ALLOC_PKT(33),
        NETVIEW_UDPTRA_FREE_PKT(34),

        NETVIEW_SYSINFO_REQPKT(35),
        NETVIEW_SYSINFO_ACKPKT(36),
        NETVIEW_WLSINFO_REQPKT(37),
        NETVIEW_WLSINFO_ACKPKT(38),
        NETVIEW_UPDATE_REQPKT(39),
        NETVIEW_UPDATE_ACKPKT(40),
        NETVIEW_PAYLOAD_DTPKT(41),

        NETVIEW_CLIENT_REQCMD_PKT(42),
        NETVIEW_CLIENT_ACKCMD_PKT(43),
        NETVIEW_SESSION_CLOSED_PKT(44),
        NETVIEW_SESSION_REGISTER_PKT(45),
        NETVIEW_SESSION_UNREGISTER_PKT(46),
        NETVIEW_CAMERA_INFO_PKT(47),
        NETVIEW_NORMAL_TRAN_CHANNEL_CREATED_INFO_PKT(49),
        NETVIEW_CLIENT_RELOGIN_REQPKT(50),  // 客户端通知设备重登录
        NETVIEW_TRANSERVER_STARTSESSION_INFOPKT(51),
        NETVIEW_TRANSERVER_ENDSESSION_INFOPKT(52),
        NETVIEW_TRANSERVER_CLIENT_LOGIN_PKT(53),
        NETVIEW_TRANSERVER_CAMERA_LOGIN_PKT(54),
        NETVIEW_UDPNAT_TASK_TRYPKT(55),
        NETVIEW_UDPNAT_TASK_ACKPKT(56),

        NETVIEW_SELECTSERVER_REQPKT(118),
        NETVIEW_SELECTSERVER_ACKPKT(119),
        NETVIEW_CAMERA_MOVEDETECT_REQPKT(122),
        NETVIEW_CLIENT_SETCAMERAALERT_REQPKT(130),
        NETVIEW_SETCAMERA_ALERT_ACKPKT(131),

        NETVIEW_CAMERAGET_HOSTSERVER_REQPKT(139),
        NETVIEW_CAMERAGET_HOSTSERVER_ACKPKT(140),

        NETVIEW_CLIENT_SETCAMERA_AUDIO_ON_REQPKT(147),
        NETVIEW_SETCAMERA_AUDIO_ON_ACKPKT(148),
        NETVIEW_CAMERAGET_DATETIME_REQPKT(149),
        NETVIEW_CAMERAGET_DATETIME_ACKPKT(150),
        NETVIEW_CAMERAGET_UPDATE_REQPKT(151),
        NETVIEW_CAMERAGET_UPDATE_ACKPKT(152),
        NETVIEW_CAMERAGET_CONFIG_REQPKT(153),
        NETVIEW_CAMERAGET_CONFIG_ACKPKT(154),
        NETVIEW_CAMERADO_RESTART_ACKPKT(155),

        NETVIEW_CAMERA_TH_REPORT_REQPKT(160), // Device -> Server
        NETVIEW_CAMERA_TH_REPORT_ACKPKT(161), // Server -> Device
        NETVIEW_CAMERA_TH_EXDETECTED_REQPKT(162),

        NETVIEW_CAMERA_SD_STATE_REQPKT(183),

        NETVIEW_CAMERA_UPDATE_AUTHINFO_REQPKT(189), // 更新摄像头授权码信息请求
        NETVIEW_CAMERA_RESET_AUTHINFO_ACKPKT(190), // 重置摄像头授权码信息应答

        NETVIEW_CLIENT_SETCAMERA_NIGHTLIGHT_REQPKT(193),
        NETVIEW_SETCAMERA_NIGHTLIGHT_ACKPKT(194),

        NETVIEW_CLIENT_TO_CAMERA_CMD_PKT(200),
        NETVIEW_CLIENT_TO_CAMERA_DATA_PKT(201),
        NETVIEW_CT2CA_VIA_CT2A_REQPKT(202), // CT-调试总开关请求
        NETVIEW_CT2CA_VIA_CT2A_ACKPKT(203), // CT-调试总开关应答
        NETVIEW_CT2CA_VIA_A2CA_REQPKT(204), // CT-调试请求
        NETVIEW_CT2CA_VIA_A2CA_ACKPKT(205), // CT-调试应答

        NETVIEW_T2A_LOGIN_REQPKT(230), // 服务器-->A,T登录请求包
        NETVIEW_T2A_LOGIN_ACKPKT(231), // 服务器-->A,T登录应答包
        NETVIEW_T2A_SESSION_EVENT_REQPKT(232), // 服务器-->A,T会话事件上报请求包
        NETVIEW_T2A_SESSION_EVENT_ACKPKT(233), // 服务器-->A,T会话事件上报应答包
        NETVIEW_T2A_SESSION_SYNC_REQPKT(234), // 服务器-->A,T同步会话请求包
        NETVIEW_T2A_SESSION_SYNC_ACKPKT(235), // 服务器-->A,T同步会话应答包

        NETVIEW_CT2T_LOGIN_REQPKT(236), // CT-->T登录请求包
        NETVIEW_CT2T_LOGIN_ACKPKT(237), // CT-->T登录应答包
        NETVIEW_CA2T_LOGIN_REQPKT(238), // CA-->T登录请求包
        NETVIEW_CA2T_LOGIN_ACKPKT(239), // CA-->T登录应答包
        NETVIEW_T2CA_START_TRANSESSION_REQPKT(240), // T-->CA启动会话请求包
        NETVIEW_T2CA_START_TRANSESSION_ACKPKT(241), // T-->CA启动会话应答包
        NETVIEW_T2CA_STOP_TRANSESSION_REQPKT(242), // T-->CA停止会话请求包

        NETVIEW_CT2A_ALLOC_TRANSFER_REQPKT(243),
        NETVIEW_CT2A_ALLOC_TRANSFER_ACKPKT(244),
        NETVIEW_A2CA_ALLOC_TRANSFER_REQPKT(245),
        NETVIEW_T2CT_START_TRANSESSION_REQPKT(246),
        NETVIEW_T2CT_STOP_TRANSESSION_REQPKT(247),

        NETVIEW_CA2A_SYNC_LIVEINFO_REQPKT(248), // CA-->A同步实时数据请求包
        NETVIEW_CA2A_SYNC_LIVEINFO_ACKPKT(249), // CA-->A同步实时数据应答包
        NETVIEW_A2CA_SYNC_FUNCINFO_REQPKT(250), // A-->CA向CA同步功能权限请求包
        NETVIEW_A2CA_START_UPGRADE_REQPKT(251), // A-->CA向A升级请求包
        NETVIEW_CA2A_LOGIN_REQPKT(252), // 上行，摄像头登陆
        NETVIEW_CA2A_LOGIN_ACKPKT(253), // 上行，摄像头登陆响应
        NETVIEW_CA2A_REPORT_EVENT_REQPKT(254), // 上行，摄像头事件上报
        NETVIEW_CA2A_REPORT_EVENT_ACKPKT(255), // 下行，摄像头事件响应

        NETVIEW_CT2T_CALL_CONTROL_REQPKT(256),
        NETVIEW_CA2T_STOP_TRANSESSION_REQPKT(257),
        NETVIEW_T2A_CALL_CONTROL_REQPKT(258),
        NETVIEW_T2CA_CALL_CONTROL_REQPKT(259),
        NETVIEW_T2CA_CALL_CONTROL_ACKPKT(260),
        NETVIEW_T2A_STOP_DOORBELL_REQPKT(261),
        NETVIEW_T2CA_CT_LOGIN_REQPKT(262),
        NETVIEW_CT2T_CALL_CONTROL_ACKPKT(263),

        NETVIEW_CA2T_LIVE_CHANNEL_INFO_REQ(264),
        NETVIEW_CT2A_ALLOC_TRANSFER_V2_REQPKT(265),
        NETVIEW_CT2A_ALLOC_TRANSFER_V2_ACKPKT(266),
        NETVIEW_A2CA_ALLOC_TRANSFER_V2_REQPKT(267),
        NETVIEW_T2A_START_DOORBELL_REQPKT(268),
        NETVIEW_CA2A_SYNC_LIVEINFO_V2_REQPKT(269),
        NETVIEW_CA2A_LOGIN_V2_REQPKT(270),
        NETVIEW_CA2A_LOGIN_V2_ACKPKT(271),
        NETVIEW_CA2T_LOGIN_V2_REQPKT(272),
        NETVIEW_A2T_SYNC_CLIENT_AUTHINFO_REQPKT(273),
        NETVIEW_CT2T_LOGIN_V2_REQPKT(274),
        NETVIEW_CT2T_STOP_TRANSESSION_REQPKT(275),
        NETVIEW_A2T_STOP_DEVICE_TRANSESSION_REQPKT(276),
        NETVIEW_CA2A_GET_TICKET_REQPKT(277),
        NETVIEW_A2CA_GET_TICKET_ACKPKT(278),
        NETVIEW_T2A_REPORT_DOORBELL_REQPKT(279),
        NETVIEW_KEEP_ALIVE_REQPKT(511),
        NETVIEW_KEEP_ALIVE_ACKPKT(512),

        NETVIEW_CA2A_LOGIN_V3_REQPKT(513), // CA->A 登陆包

        NETVIEW_AUTO_SCALING_REPORT_REQPKT(601), // 自动伸缩上报请求
        NETVIEW_AUTO_SCALING_REPOER_ACKPKT(602), // 自动伸缩上报应答
        NETVIEW_AUTO_SCALING_SCALE_IN_REQPKT(603), // 自动伸缩缩容请求
        NETVIEW_AUTO_SCALING_SCALE_IN_ACKPKT(604), // 自动伸缩缩容应答
        NETVIEW_AUTO_SCALING_REBOOT_REQPKT(605), // 自动伸缩重启请求
        NETVIEW_AUTO_SCALING_REBOOT_ACKPKT(606), // 自动伸缩重启应答
        NETVIEW_AUTO_SCALING_METRICS_REQPKT(607), // 自动伸缩注册数据请求
        NETVIEW_AUTO_SCALING_METRICS_ACKPKT(608), // 自动伸缩注册数据应答
        NETVIEW_AUTO_SCLAING_CREATE_APP_SUCCESS_PKT(609), // 自动伸缩创建应用注册端口成功
        NETVIEW_AUTO_SCALING_CREATE_TRAN_SUCCESS_PKT(610), // 自动伸缩创建转发服务注册端口成功

        NETVIEW_D2A_DOORBELL_CALL_REQPKT(1001),
        NETVIEW_D2A_DOORBELL_CALL_ACKPKT(1002),
        NETVIEW_D2A_LOWPOWER_EVENT_REQPKT(1003),
        NETVIEW_D2A_LOWPOWER_EVENT_ACKPKT(1004),
        /**
         * The comma before the semicolon is legal Java; new constants go before the ';'. A value
         * above 1105 would raise PROTOCOL_TYPE_MAX_VALUE.
         */
        SERVER_HTBEAT_MONITOR_PKT(1105),;


        /**
         * Final and set once in the constructor, so a constant's wire number cannot change.
         * initNVProtocolMapping reads it directly as nvProtocol.value, which the enclosing class
         * may do even though the field is private.
         */
        private final int value;
        NETVIEW_PROTOCOL(int value) {
            this.value = value;
        }

        /**
         * Returns the wire number, e.g. NETVIEW_KEEP_ALIVE_REQPKT.getValue() is 511.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Only the upper bound is compared, so 0, negative numbers and unnamed values such as 100 give
     * true; only values above PROTOCOL_TYPE_MAX_VALUE give false. With the maximum at 1105, 1105
     * gives true and 1106 false. The bound is a public non-final static, so any code that writes
     * it changes this answer.
     */
    public static boolean protocolIsValid(int protocolType) {
        return protocolType <= PROTOCOL_TYPE_MAX_VALUE;
    }

    static {
        // Runs once at class initialization, after the static fields declared above it.
        // PROTOCOL_TYPE_MAX_VALUE has no initializer, so it starts at 0 and keeps what this call
        // stores. Moving the field below this block and giving it an initializer would overwrite
        // the computed maximum.
        initNVProtocolMapping();
    }

    /**
     * Public, so it may be called again. Repeat calls leave the result unchanged, because the loop
     * only ever raises the stored maximum. For the same reason it never brings back down a value
     * that other code has set higher.
     */
    public static void initNVProtocolMapping() {
        // EnumSet.allOf yields every constant, and the visiting order cannot affect a maximum.
        // Traced over the enum, the stored value rises through 1, 2, … 610, then 1001 to 1004, and
        // ends at 1105.
        for (NETVIEW_PROTOCOL nvProtocol: EnumSet.allOf(NETVIEW_PROTOCOL.class)) {
            if (PROTOCOL_TYPE_MAX_VALUE < nvProtocol.value) {
                PROTOCOL_TYPE_MAX_VALUE = nvProtocol.value;
            }
        }
    }

    /**
     * Uses the same bound as protocolIsValid but throws a checked java.lang.Exception whose
     * message carries the rejected number, e.g. PACKET IS INVALID: 1200. Callers must catch or
     * declare Exception.
     */
    public static void assertProtocolIsValid(int protocolType) throws Exception{
        if ( protocolType > PROTOCOL_TYPE_MAX_VALUE ) {
            throw new Exception("PACKET IS INVALID: " + protocolType);
        }
    }

    /**
     * Written as products: 4*1000 = 4000 and 5*1000 = 5000, so the LAN value is 1000 larger.
     */
    public static final int NETVIEW_SOCKET_TIMEOUT = 4*1000;
    public static final int NETVIEW_LAN_SOCKET_TIMEOUT = 5*1000;

    /**
     * 64*1024 = 65536. The 16-byte header size is kept in its own constant next to it.
     */
    public static final int NETVIEW_PAYLOAD_SIZE	= (64*1024);
    public static final int NETVIEW_PKTHEAD_SIZE	= 16;
    public static final int NETVIEW_COMMAND_SIZE    = (512); // NETVIEW命令数据长度
    /**
     * Derived value: 16 + 512 = 528, so changing either the header size or the command size
     * changes this one with it.
     */
    public static final int NETVIEW_CMDPKT_SIZE    = (NETVIEW_PKTHEAD_SIZE + NETVIEW_COMMAND_SIZE);

    /**
     * Local error codes 160 to 168 reuse numbers that are also packet codes; 160 to 162 equal the
     * NETVIEW_CAMERA_TH_* values. Whether such a number is an error or a packet type depends on
     * where it is read.
     */
    public static final int  LOCAL_ERR_UNKNOWN                 = 160;
    public static final int  LOCAL_ERR_SEND_FAILED             = 161;
    public static final int  LOCAL_ERR_RECV_FAILED             = 162;
    public static final int  LOCAL_ERR_TASK_CANCELLED          = 163;
    public static final int  LOCAL_ERR_NETWORK_EXCEPTION       = 164;
    public static final int  LOCAL_ERR_RECV_DATA_INVALID       = 165;
    public static final int  LOCAL_ERR_INVALID_NVUSER_CREDENTIAL = 166;
    public static final int  LOCAL_ERR_INVALID_REQUESTMAKER     = 167;
    public static final int  LOCAL_ERR_UCID_ERROR               = 168;

    /**
     * 159 sits just below the LOCAL_ERR_ range, which starts at 160.
     */
    public static final int  NETVIEW_BRR_ERR_UNKNOWN                 = 159;
}
