/*
 * Decides which Android runtime permissions the module still lacks and turns that into localized
 * text for the user. One shared instance keeps an ordered list of permissions: phone state first,
 * and optionally external storage second. getCheckPermissionCase checks each permission against
 * the running app and reduces the result to a case number; getToastMsg and getWardCatalog map that
 * number to rows of the wording table, and selectLanguageIndex picks the column from the module's
 * language and country settings. requestPermission opens AgreementUIActivity, and isChecked and
 * checked keep a persisted flag in ActiveUserProperties. setEnableRequestStoragePermission must
 * run before the checks if storage is to be part of them.
 */
package com.daldavel.module.activeuser.checkpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.daldavel.module.activeuser.ActiveUserNetwork;
import com.daldavel.module.activeuser.ActiveUserProperties;
import com.daldavel.module.activeuser.useragree.AgreementUIActivity;
import com.daldavel.module.manager.ModuleManager;
import com.daldavel.module.util.Logger;
import com.daldavel.module.util.LoggerGroup;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds mutable state (the permission list, the storage flag and the listener) on one instance, so
 * callers reach it through getInstance; the constructor is private.
 */
public class CheckPermission {

    /**
     * One logger for the class, created in the ActiveUser group; most methods write a debug trace
     * here with the [ActiveUserCheckPermission] prefix.
     */
    private static final Logger logger = LoggerGroup.createLogger("ActiveUser");

    public static final int CHECK_PERMISSION_REQUEST_CODE = 92295121;
    public static final int SETTING_ACTION_REQUEST_CODE = 923111211;

    /**
     * requestPermission sets this as the intent action when it opens AgreementUIActivity.
     */
    public static final String CHECK_PERMISSION_ACTION = "com.daldavel.module.activeuser.CHECK_PERMISSION";

    /**
     * The shared instance, null until the first getInstance call creates it.
     */
    private static CheckPermission mInstance = null;

    /**
     * Callback type that setListener stores and getListener hands back; this class only stores and
     * returns it.
     */
    public interface OnActiveUserCheckPermissionListener {
        public void onActiveUserCheckPermissionListener();
    }

    //Permission Name Catalog
    private static final String[][] PermissionNameCatalogArray = new String[][]{
    {
        "make and manage phone calls",
        "전화 걸기 및 관리",
        "Appels et gestion des appels",
        "Telefonanrufe zu tätigen und zu verwalten",
        "電話と管理",
        "拨打电话及管理",
        "撥打電話及管理",
        "осуществление телефонных звонков и управление ими",
        "hacer y administrar llamadas telefónicas",
        "fazer e administrar chamadas telefônicas",
        "melakukan dan mengelola panggilan telepon",
        "membuat dan mengurus panggilan telefon",
        "Gọi và quản lý cuộc gọi",
        "สร้างและจัดการการโทร",
        "Impostazioni di chiamata",
        "Arama Ayarları"
    },        
    {
        "access photos, media, and files",
        "기기 사진, 미디어, 파일 엑세스",
        "Accès aux photos, média et fichiers",
        "Zugriff auf Fotos, Medien und Dateien",
        "端末上の写真、メディア、ファイルへのアクセス",
        "设备照片、媒体、文件访问",
        "讀取照片、媒體、檔案",
        "доступ к фото, мультимедиа, и файлам",
        "acceso a fotos, media y archivos",
        "acessar fotos, mídia, e arquivos",
        "mengakses foto, media, dan file",
        "mengakses foto, media, dan fail",
        "truy cập hình ảnh, media và các tập tin",
        "เข้าถึง รูป สื่อ และไฟล์เอกสาร",
        "Accesso a foto, contenuti multimediali e file",
        "Fotoğraflar, Medya ve Dosya Erişimi", 
    }
    };

    //Wording Catalog
    private static final String[][] CheckPermissionWardCatalogArray = new String[][]{
        { //body message 1_1
            "Request permission to access storage space and for device identification to play the game and save game data.",
            "게임 실행과 게임 정보 저장을 위해 저장공간 접근 및 기기 식별을 위한 권한을 요청합니다.",
            "Demande de permission d'accéder à l'espace de stockage et à l'identification de l'appareil pour jouer et sauvegarder les données de jeu.",
            "Erbitte Erlaubnis für Zugriff auf Gerätespeicher und Geräteidentifikation, um das Spiel ausführen und speichern zu können.",
            "ゲーム実行とゲーム情報をセーブするためにストレージへのアクセスおよび機器識別の権限を要請します。",
            "为保证游戏的正常运行及游戏信息的正常存储，将进行访问保存空间及识别设备的权限申请。",
            "為了遊戲順利運行和正常儲存, 將要求可使用手機儲存空間和設備識別權限",
            "Запрос на доступ к памяти устройства и идентификации вида устройства с целью запуска игры и хранения данных игры.",
            "Solicitar permiso para accesar el espacio de almacenamiento y para la identificación de aparato para jugar el juego y guardar los datos de juego.",
            "Solicite permissão para acessar o espaço de armazenamento e para a identificação do aparelho para jogar o jogo e salvar os dados de jogo.",
            "Meminta izin untuk mengakses ruang penyimpanan dan identifikasi perangkat untuk menjalankan game dan untuk menyimpan data game.",
            "Meminta kebenaran untuk mengakses ruang penyimpanan dan juga pengenalan peranti untuk memainkan permainan dan untuk menyimpan data permainan.",
            "Yêu cầu quyền truy cập vào ổ chứa dữ liệu và xác nhận thông tin thiết bị để chạy game và lưu trữ dữ liệu game.",
            "ยื่นขออนุญาตเพื่อรับสิทธิ์ในการเข้าใช้พื้นที่เก็บข้อมูล และยืนยันอุปกรณ์ที่ใช้ในการเล่นเกมส์และบันทึกข้อมูลเกมส์",
            "Abbiamo bisogno del permesso di accedere allo spazio di archiviazione del gioco per le funzionalità di gioco e l'identificazione del dispositivo.",
            "Oyun işlemleri ve cihaz tanımlaması için oyun deposuna erişim iznine ihtiyaç duymaktayız."
        },
        { //body message 1_2
            "Please select \"Allow\" as it's required to access the storage space and for device idenfitication to play the game.",
            "게임 실행을 위해 저장공간 접근과 기기 식별 권한은 필수사항이므로 허용을 선택해주세요.",
            "Sélectionne \"autoriser\" car il est nécessaire d'accéder à l'espace de stockage pour jouer.",
            "Bitte wähle „Zulassen\", da zum Ausführen des Spiels der Zugriff auf den Gerätespeicher und die Geräteidentifikation benötigt wird.",
            "ゲーム実行のためにストレージへのアクセスと機器識別の権限は必須となりますので\"許可\"を選択してください。",
            "为正常运行游戏，访问保存空间和识别设备权限为必选选项，请选择允许。",
            "為了遊戲順利的運行, 請務必勾選\"同意\"以接受設備識別及儲存於手機空間.",
            "Пожалуйста, выберите \"Разрешить\" для доступа к памяти устройства и запуска игры.",
            "Favor de seleccionar \"Permitir\" ya que es necesario para accesar el espacio de almacenamiento y para identificación del aparato para jugar el juego.",
            "Por favor, selecione \"Permitir\" pois é necessário o acesso ao espaço de armazenamento para jogar o jogo.",
            "Harap pilih \"Izinkan\", karena diperlukan akses ke ruang penyimpanan dan identifikasi perangkat untuk menjalankan game.",
            "Sila pilih \"Benarkan\" memandangkan ia diperlukan bagi mengakses ruang penyimpanan dan juga untuk pengenalan peranti untuk memainkan permainan.",
            "Vui lòng chọn \"Cho phép\" để truy cập vào ổ chứa dữ liệu và xác nhận thông tin thiết bị để tiến hành chạy game.",
            "กรุณาเลือก \"อนุญาต\" ซึ่งจำเป็นต่อการ เข้าใช้งานพื้นที่เก็บข้อมูลสำหรับเล่นเกมส์ ",
            "L'accesso allo spazio di archiviazione di gioco è necessario per le operazioni di gioco. Tocca \"Consenti\".",
            "Oyun deposuna erişim, oyun işlemleri için gerekli olduğundan dolayı lütfen 'İzin ver' butonunu tıkla."
        },
        { //body message 2
            "Please give permission in the settings to run the game and try again.",
            "게임 실행을 위해 설정에서 권한 승인을 하고 다시 이용해주세요.",
            "Donne la permission dans les paramètres pour lancer le jeu et recommence.",
            "Bitte wähle „Zulassen\", da zum Ausführen des Spiels der Zugriff auf den Gerätespeicher benötigt wird.",
            "ゲーム実行のためには設定で承認を行って再度ご利用ください。",
            "为正常运行游戏，请在设置中进行权限设置后再使用。",
            "請在\"設定\"開啟權限以便遊戲順利進行.",
            "Пожалуйста, дайте разрешение в настройках, чтобы запустить игры, и повторите попытку.",
            "Favor de dar permiso en las configuraciones para correr el juego y volver a intentar de nuevo.",
            "Por favor, dê permissão nas configurações para rodar o jogo e tente novamente.",
            "Harap beri izin di pengaturan untuk menjalankan game dan coba lagi.",
            "Sila berikan kebenaran dalam tetapan untuk menjalankan permainan dan cuba semula.",
            "Vui lòng cấp quyền truy cập ở mục cài đặt để chạy game và thử lại.",
            "กรุณายื่นขออนุญาตในการตั้งค่า เพื่อเข้าเล่นเกมส์และลองใหม่อีกครั้ง",
            "Riavvia il gioco dopo aver impostato i permessi.",
            "İzin ayarlarını tamamladıktan sonra lütfen oyunu tekrar başlat."
        },
        { //body message 3_1
            "Request permission for device identification to play the game and save game data.",
            "게임 실행과 게임 정보 저장을 위해 기기 식별을 위한 권한을 요청합니다.",
            "Donne la permission dans les paramètres pour jouer et sauvegarder tes données de jeu.",
            "Erbitte Erlaubnis zur Geräteidentifikation, um das Spiel ausführen und speichern zu können.",
            "ゲーム実行とゲーム情報をセーブするために機器識別の権限を要請します。",
            "为保证游戏的正常运行及游戏信息的正常存储，将进行识别设备的权限申请。",
            "將要求可使用移動設備識別的權限",
            "Запрос для идентификации вида устройства с целью запуска игры и хранения данных игры.",
            "Solicitar permiso para la identificación de aparato para jugar el juego y guardar el dato del juego.",
            "Solicite permissão para a identificação do aparelho para jogar o jogo e salvar dados de jogo.",
            "Meminta izin identifikasi perangkat untuk menjalankan dan menyimpan data game.",
            "Meminta kebenaran untuk pengenalan peranti bagi memainkan permainan dan juga untuk menyimpan data permainan.",
            "Yêu cầu quyền xác nhận thông tin thiết bị để chạy game và lưu trữ dữ liệu game.",
            "ยื่นขออนุญาตในการยืนยันอุปกรณ์ ที่ใช้ในการเล่นเกมส์และบันทึกข้อมูลเกมส์",
            "Abbiamo bisogno del permesso di accedere allo spazio di archiviazione del gioco per le funzionalità di gioco e l'identificazione del dispositivo.",
            "Oyun işlemleri ve cihaz tanımlaması için oyun deposuna erişim iznine ihtiyaç duymaktayız."
        },
        { //body message 3_2
            "Some services may be unavailable because device identification has been restricted.",
            "기기 식별이 불가능하여 서비스 이용에 제한이 있을 수 있습니다.",
            "Beaucoup de services peuvent être indisponible car l'identification de l'appareil n'est pas activée.",
            "Einige Funktionen sind möglicherweise nicht verfügbar, da keine Erlaubnis zur Geräteidentifikation erteilt wurde.",
            "機器識別が不可能なためサービス利用に制限がある可能性があります。",
            "因无法识别设备，可能会被限制使用服务。",
            "若無開放設備識別權限, 將影響部份服務",
            "Некоторые услуги могут быть ограничены в виду особенностей устройства.",
            "Algunos de los servicios no pueden estar disponibles porque la identificación del aparato no está permitido.",
            "Alguns serviços podem estar indisponíveis porque a identificação do jogo não foi permitido.",
            "Beberapa layanan mungkin tidak tersedia karena identifikasi perangkat tidak diizinkan.",
            "Sesetengah servis mungkin tidak tersedia kerana pengenalan peranti belum dibenarkan.",
            "Một số dịch vụ sẽ không thể sử dụng do chưa được phép xác nhận thông tin thiết bị.",
            "การให้บริการบางส่วนไม่สามารถใช้ได้ เนื่องจากยังมิได้มีการยืนยันอุปกรณ์การเล่นเกมส์",
            "Alcuni servizi potrebbe non essere disponibili a causa dell'impossibilità di identificare il dispositivo.",
            "Cihaz tanımlaması yetersizliğinden dolayı bazı hizmetler mevcut olmayabilir."
        },
        { //body message 3_3
            "Please give permission in the settings.",
            "설정에서 권한 승인을 해주세요.",
            "Donne la permission dans les paramètres.",
            "Bitte erteile die Erlaubnis in den Einstellungen.",
            "設定で権限承認を行ってください。",
            "请在设置中进行权限允许。",
            "請在\"設定\"開啟權限",
            "Пожалуйста, дайте разрешение в настройках.",
            "Favor de dar permiso en las configuraciones.",
            "Por favor, dê permissão nas configurações.",
            "Harap beri izin di pengaturan.",
            "Sila berikan kebenaran dalam tetapan.",
            "Vui lòng cấp quyền ở mục cài đặt.",
            "กรุณาอนุญาตเข้าใช้งานใน การตั้งค่า",
            "Completa l'impostazione dei tuoi permessi.",
            "Lütfen onay ayarlarını tamamla."
        },
        { //body message 3_4
            "Request permission to access storage space to play the game and to save game data.",
            "게임 실행과 게임 정보 저장을 위해 저장공간 접근을 위한 권한을 요청합니다.",
            "Demande de permission d'accéder à l'espace de stockage et à l'identification de l'appareil pour jouer au jeu et sauvegarder les données de jeu.",
            "Erbitte Erlaubnis für Zugriff auf den Gerätespeicher, um das Spiel ausführen und speichern zu können.",
            "ゲーム実行とゲーム情報をセーブするためにストレージへのアクセスを許可してください。",
            "为保证游戏的正常运行及游戏信息的正常存储，将进行访问保存空间的权限申请。",
            "將要求可使用儲存空間的權限",
            "Запрос на доступ к памяти устройства с целью запуска игры и хранения данных игры.",
            "Solicitar permiso para accesar el espacio de almacenamiento para jugar el juego y guardar el dato del juego.",
            "Solicite permissão para acessar o espaço de armazenamento para jogar o jogo e salvar os dados de jogo.",
            "Meminta izin untuk mengakses ruang penyimpanan untuk menjalankan dan menyimpan data game.",
            "Meminta kebenaran untuk mengakses ruang penyimpanan untuk memainkan permainan dan juga untuk menyimpan data permainan.",
            "Yêu cầu quyền truy cập vào ổ chứa dữ liệu để chạy game và lưu trữ dữ liệu game.",
            "ยื่นขออนุญาตในการเข้าใช้พื้นที่เก็บข้อมูล ในการเล่นเกมส์และบันทึกข้อมูลเกมส์",
            "Abbiamo bisogno del permesso di accedere allo spazio di archiviazione del gioco per le funzionalità di gioco e l'identificazione del dispositivo.",
            "Oyun işlemleri ve cihaz tanımlaması için oyun deposuna erişim iznine ihtiyaç duymaktayız."
        },
        { //title 1
            "Settings",
            "설정",
            "Paramètres",
            "Einstellungen",
            "設定",
            "设置",
            "設置",
            "Настройки",
            "Configuraciones",
            "Configuração",
            "Pengaturan",
            "Tetapan",
            "Cài Đặt",
            "ตั้งค่า",
            "Impostazioni",
            "Ayarlar"
        },    
        { //ok 4
            "OK",
            "확인",
            "OK",
            "OK",
            "OK",
            "确认",
            "確認",
            "OK",
            "OK",
            "OK",
            "OK",
            "OK",
            "OK",
            "OK",
            "Consenti",
            "İzin ver"
        },    
        { //title 2 (request permission)
            "Request Permission",
            "권한 요청",
            "Demande de permission",
            "Erlaubnis anfragen",
            "要請許可",
            "权限申请",
            "權限申請",
            "Запрос на разрешение",
            "Solicitar Permiso",
            "Solicitar Permissão",
            "Meminta Izin",
            "Meminta Kebenaran",
            "Yêu Cầu Cấp Quyền",
            "ยื่นขออนุุญาต",
            "Richiesta permesso",
            "İzin talebi"
        },    
        { //body message 5
            "Please select \"Allow\" as it is required for device idenfitication to play the game.",
            "게임 실행을 위해 기기 식별 권한은 필수사항이므로 허용을 선택해주세요.",
            "Sélectionne \"autoriser\" car il est nécessaire d'accéder à l'identification de l'appareil pour jouer.",
            "Bitte wähle „Zulassen\", da zum Ausführen des Spiels der Zugriff auf die Geräteidentifikation benötigt wird.",
            "ゲーム実行のために機器識別の権限は必須となりますので\"許可\"を選択してください。",
            "为正常运行游戏，识别设备权限为必选选项，请选择允许。",
            "為正常運行遊戲，設備識別權限為必選選項，請選擇同意。",
            "Пожалуйста, выберите \"Разрешить\" с целью идентификации устройства для запуска игры. ",
            "Favor de seleccionar \"Permitir\" ya que es necesario para la identificación del aparato para jugar el juego.",
            "Por favor, selecione \"Permitir\" pois é necessária a identificação do aparelho para jogar o jogo.",
            "Harap pilih \"Izinkan\", karena diperlukan identifikasi perangkat untuk menjalankan game.",
            "Sila pilih \"Benarkan\" memandangkan ia diperlukan bagi pengenalan peranti untuk memainkan permainan.",
            "Vui lòng chọn \"Cho phép\" để xác nhận thông tin thiết bị trước khi chạy game.",
            "กรุณาเลือก\"อนุญาต\" ซึ่งจำเป็นต่อการยืนยัน อุปกรณ์เล่นเกมส์ในการเข้าเล่นเกมส์",
            "L'accesso allo spazio di archiviazione di gioco è necessario per le operazioni di gioco. Tocca \"Consenti\".",
            "Oyun deposuna erişim, oyun işlemleri için gereklidir. Lütfen 'İzin ver' butonunu tıkla."
        },    
        { //body message 6 (dialog)
            "Please select \"Allow\" as it's required to access the storage space to play the game.",
            "게임 실행을 위해 저장공간 접근 권한은 필수사항이므로 허용을 선택해주세요.",
            "Sélectionne \"autoriser\" car il est nécessaire d'accéder à l'espace de stockage pour jouer.",
            "Bitte wähle „Zulassen\", da zum Ausführen des Spiels der Zugriff auf den Gerätespeicher benötigt wird.",
            "ゲーム実行のためにストレージへのアクセス権限は必須となりますので\"許可\"を選択してください。",
            "为正常运行游戏，访问保存空间为必选选项，请选择允许。",
            " 為了遊戲順利的運行, 請選擇\"同意\"以接受遊戲儲存於手機空間.",
            "Пожалуйста, выберите \"Разрешить\", так как это необходимо для доступа к памяти устройства и запуска игры.",
            "Por favor, selecciona \"Permitir\" ya que es necesario acceder al espacio de almacenamiento para jugar el juego.",
            "Por favor, selecione \"Permitir\" pois é necessário o acesso ao espaço de armazenamento para jogar o jogo.",
            "Harap pilih \"Izinkan\", karena diperlukan akses ke ruang penyimpanan untuk menjalankan game.",
            "Sila pilih \"Benarkan\" memandangkan ia diperlukan untuk mengakses ruang penyimpanan untuk memainkan permainan.",
            "Vui lòng chọn \"Cho phép\" để truy cập vào ổ chứa dữ liệu để tiến hành chạy game.",
            "กรุณาเลือก \"อนุญาต\" ซึ่งจำเป็นในการเข้าใช้งานพื้นที่เก็บข้อมูลสำหรับเล่นเกมส์",
            "L'accesso allo spazio di archiviazione di gioco è necessario per le operazioni di gioco. Tocca \"Consenti\".",
            "Oyun deposuna erişim, oyun işlemleri için gerekli olduğundan dolayı lütfen 'İzin ver' butonunu tıkla."
        },    
        { //body msg 7 (tag const)
            "Device identification is required to participate in events and collect rewards.",
            "게임 내 이벤트 진행 및 보상을 위해 단말기를 식별할 수 있는 권한이 필요합니다.",
            "L'identification de l'appareil est nécessaire pour participer aux évènements et récupérer les récompenses.",
            "Die Geräteidentifikation wird benötigt, um an Events teilnehmen und Belohnungen erhalten zu können.",
            "ゲーム内のイベントおよび報酬支給のために端末を識別する権限が必要です。",
            "为进一步确保游戏内活动的正常进行及奖励发放，需要有可识别设备的访问权限。",
            "為進一步確保遊戲內活動的正常進行及獎勵發放，需要有可識別設備的讀取權限。",
            "Для акций и наград в игре необходимо разрешение на проверку устройства.",
            "La identificación de aparato es necesario para participar en los eventos y colectar las recompensas.",
            "Identificação do aparelho é requerido para participar nos eventos e coletar recompensas.",
            "Identifikasi perangkat diperlukan untuk partisipasi event dan penerimaan hadiah.",
            "Pengenalan peranti diperlukan untuk menyertai acara dan menuntut ganjaran.",
            "C\u00e2\u0300n xa\u0301c nh\u00e2\u0323n th\u00f4ng tin thi\u00ea\u0301t bi\u0323 \u0111\u00ea\u0309 co\u0301 th\u00ea\u0309 tham gia s\u01b0\u0323 ki\u00ea\u0323n va\u0300 nh\u00e2\u0323n th\u01b0\u01a1\u0309ng.",
            "ผู้เล่นจะต้องทำการยืนยันอุปกรณ์เล่นเกมส์ ในการที่จะเข้าร่วมกิจกรรมและรับรางวัล",
            "Richiesto l'accesso all'identità del dispositivo per gli eventi e i premi di gioco.",
            "Oyun içi etkinlik ve ödüller için cihaz tanımına erişim izni vermelisin."
        },    
        { //body msg 8
            "You can still play the game without device identification.",
            "이 권한이 없더라도 게임의 정상적인 이용이 가능합니다.",
            "Tu peux quand même jouer sans identifier l'appareil.",
            "Das Spiel ist auch ohne Geräteidentifikation spielbar.",
            "この権限がなくてもゲームはご利用できます。",
            "即使没有该权限，也可正常进行游戏。",
            "即使沒有該權限，也可正常進行遊戲。",
            "Вы можете играть без разрешения на проверку устройства.",
            "Todavía puedes jugar el juego sin hacer una identificación de aparato.",
            "Você ainda pode jogar o jogo sem a identificação do aparelho.",
            "Anda tetap dapat bermain walaupun tanpa identifikasi perangkat.",
            "Anda masih boleh memainkan permainan ini tanpa pengenalan peranti.",
            "Ba\u0323n v\u00e2\u0303n co\u0301 th\u00ea\u0309 ti\u00ea\u0301p tu\u0323c ch\u01a1i du\u0300 kh\u00f4ng xa\u0301c nh\u00e2\u0323n th\u00f4ng tin thi\u00ea\u0301t bi\u0323.",
            "ผู้เล่นสามารถเข้าเล่นเกมส์ได้ แม้มิได้ทำการยืนยันอุปกรณ์เล่นเกมส์",
            "Permesso non necessario per giocare.",
            "Oyunu oynamak için izin verme koşulu yoktur."
        },    
        { //body msg 4-1
            "The game data can be saved on the SD memory card. External storage access required.",
            "게임 데이터를 SD 메모리 카드에 저장할 수 있습니다. 이를 위해서는 외부 저장소 권한이 필요합니다.",
            "Les données de jeu peuvent être sauvegardées sur une carte mémoire SD. L'accès au stockage externe est requis.",
            "Die Spieldaten können auf der SD-Speicherkarte gespeichert werden. Zugriff auf externen Speicher benötigt.",
            "ゲームデータをSDメモリーカードにセーブできます。このためには外部ストレージの権限が必要です。",
            "可将游戏数据保存至SD存储卡。为此，需要有访问外部存储空间的权限。",
            "可將遊戲數據保存至SD存儲卡。為此，需要有讀取外部存儲空間的權限。",
            "Данные игры могут быть сохранены на SD-карте памяти. Необходим доступ к внешнему диску.",
            "El dato del juego ha sido guardado en la memoria SD. Se requiere acceso al almacenamiento externo.",
            "Os dados de jogo podem ser salvos em um cartão de memória SD. Acesso ao armazenamento externo requerido.",
            "Akses ruang penyimpanan eksternal diperlukan untuk penyimpanan data game di kartu memori SD.",
            "Data permainan boleh disimpan pada kad memori SD. Akses ruang penyimpanan luaran diperlukan.",
            "D\u01b0\u0303 li\u00ea\u0323u tro\u0300 ch\u01a1i co\u0301 th\u00ea\u0309 \u0111\u01b0\u01a1\u0323c l\u01b0u \u01a1\u0309 the\u0309 nh\u01a1\u0301 SD. Y\u00eau c\u00e2\u0300u truy c\u00e2\u0323p b\u00f4\u0323 nh\u01a1\u0301 ngoa\u0300i.",
            "ข้อมูลเกมส์สามารถทำการเก็บบันทึกลงบน หน่วยความจำ SD การ์ดได้ โดยต้องได้รับอนุญาต ในการใช้หน่วยความจำเพิ่มเติมของอุปกรณ์",
            "Puoi salvare i dati di gioco su una scheda SD. È richiesto il tuo permesso di accesso alla memoria esterna.",
            "Oyun verilerini SD bellek kartına kaydedebilirsin. Harici depolama erişimi için izin vermelisin."
        },
        { //skip
            "SKIP",
            "SKIP",
            "PASSER",
            "Überspringen",
            "SKIP",
            "SKIP",
            "SKIP",
            "Пропустить",
            "SALTAR ",
            "PULAR",
            "Lewati",
            "LANGKAU",
            "BO\u0309 QUA",
            "ข้าม",
            "SALTA",
            "GEÇ"
        },
        { //body msg 5_2
            "Device identification is required to participate in events and collect rewards.",
            "게임 내 이벤트 진행 및 보상을 위해 단말기를 식별할 수 있어야 합니다.",
            "L'identification de l'appareil est nécessaire pour participer aux évènements et récupérer les récompenses.",
            "Identifikation des Gerätes ist notwendig, um bei Events teilnehmen und Belohnungen einsammeln zu können.",
            "端末の識別はゲーム内のイベント進行および報酬のために必要です。",
            "为保证游戏内活动的正常进行及奖励发放，需要能够识别的设备。",
            "為確保遊戲內活動的正常進行及獎勵發放，需要能夠辨識的設備。",
            "Для акций и наград в игре необходима проверка устройства.",
            "Identificación del aparato es requerido para participar en los eventos y colectar las recompensas.",
            "A identificação do aparelho é requerido para participar nos eventos e coletar recompensas.",
            "Identifikasi perangkat diperlukan untuk partisipasi event dan penerimaan hadiah.",
            "Pengenalan peranti diperlukan untuk menyertai dalam acara dan menuntut ganjaran.",
            "ID thiết bị cần được xác thực để có thể tham gia event và nhận phần thưởng.",
            "การยืนยันอุปกรณ์เป็นขั้นตอนจำเป็น ในการเข้าร่วมกิจกรรมและรับรางวัล",
            "Richiesto l'accesso all'identità del dispositivo per eventi e premi di gioco.",
            "Oyun içi etkinlikler ve ödüller için cihaz tanımlamasına izin vermelisin."
        },    
        
        { //WARNING wording_number_1\n\n
            "The authority to identify devices is included in the authority to ["+
            PermissionNameCatalogArray[0][0]+
            "]. (Game still available w/o authority)", //eng - Permission name
            "["+
            PermissionNameCatalogArray[0][1]+
            "] 권한에 단말기를 식별할 수 있는 권한이 포함되어 있으며, 이 권한이 없더라도 게임의 정상적인 이용이 가능합니다.", //kor
            "L'autorisation pour l'identification des appareils est incluse dans l'autorisation de ["+
            PermissionNameCatalogArray[0][2]+
            "]. (Jeu encore disponibles sans autorisation)", //fra
            "Die Befugnis, Geräte zu identifizieren, ist in der Befugnis von ["+
            PermissionNameCatalogArray[0][3]+
            "] miteinbezogen. (Spiel ist weiterhin verfügbar m/o Befugnis)", //deu
            "["+
            PermissionNameCatalogArray[0][4]+
            "] 権限には端末を識別する権限が含まれており、この権限がなくてもゲームはご利用できます。", // jpn
            "["+
            PermissionNameCatalogArray[0][5]+
            "] 权限设置中，包含无法识别设备的权限。 即使没有该权限，也可正常进行游戏。", // chn
            "["+
            PermissionNameCatalogArray[0][6]+
            "] 權限設置中，包含無法識別設備的權限。 即使沒有該權限，也可正常進行遊戲。 ", // chn
            "В ["+
            PermissionNameCatalogArray[0][7]+
            "] включено разрешение на проверку устройства. Игрок может продолжать играть даже без разрешения.", // rus
            "La autoridad para identificar los aparatos está incluído en la autoridad para ["+
            PermissionNameCatalogArray[0][8]+
            "]. (El juego todavía está disponible sin/con autoridad.)", // spa
            "A autoridade para identificar aparelhos é incluída na autoridade para ["+
            PermissionNameCatalogArray[0][9]+
            "]. (Jogo ainda disponível sem autoridade)", // por,BR
            "Otoritas identifikasi perangkat telah termasuk dalam otoritas ["+
            PermissionNameCatalogArray[0][10]+
            "]. Game tetap tersedia tanpa otoritas ini.", // ind
            "Kebenaran untuk mengenalpasti peranti disertakan dalam kebenaran untuk ["+
            PermissionNameCatalogArray[0][11]+
            "]. (Permainan masih tersedia tanpa kebanaran)", // mal
            "Quyền xác thực thiết bị được bao gồm trong quyền ["+
            PermissionNameCatalogArray[0][12]+
            "], bạn vẫn có thể tiến hành chơi game mà không có quyền này.", // vie
            "อำนาจที่จะสามารถทำการยืนยันอุปกรณ์ได้ถูกรวมอยู่ในอำนาจ ในการที่จะ ["+
            PermissionNameCatalogArray[0][13]+
            "]. (เกมจะยังสามารถเข้าเล่นได้แม้ไม่มีอำนาจในการแก้ไขใดๆ)", //tha
            "["+
            PermissionNameCatalogArray[0][14]+
            "] include il permesso di accesso all'identità del dispositivo. Puoi giocare senza dare il permesso.", //ita
            "["+
            PermissionNameCatalogArray[0][15]+
            "], cihaz tanımlamasına izin içerir. Oyunu oynamak için izin verme şartı yoktur." //tur
        },
        { //WARNING wording_number_2\n\n
            "The game data can be saved on external storages such as SD memory cards.",
            "게임 데이터를 SD 메모리 카드 등과 같은 외부 저장소에 저장할 수 있습니다.",
            "Les données de jeu peuvent être sauvegardées sur des stockages externes comme une carte mémoire SD.",
            "Die Spieldaten können auf externen Speicher wie z.B. SD-Speicherkarten gespeichert werden.",
            "ゲームデータをSDメモリーカードなどの外部ストレージにセーブできます。",
            "可将游戏数据保存至SD存储卡等外部存储空间。",
            "可將遊戲數據保存至SD擴展卡等外部存儲空間。",
            "Данные игры могут быть сохранены на SD-карте памяти и других внешних дисках.",
            "El dato del juego puede ser guardado en almacenamientos externos, como tarjetas de memoria SD.",
            "Os dados de jogo podem ser salvos em um armazenamento externo, como um cartão de memória SD.",
            "Data permainan dapat disimpan di penyimpanan eksternal seperti SD memory card.",
            "Data permainan boleh disimpan pada ruang penyimpanan luaran seperti kad memori SD.",
            "D\u01b0\u0303 li\u00ea\u0323u game co\u0301 th\u00ea\u0309 \u0111\u01b0\u01a1\u0323c l\u01b0u tr\u1eef \u01a1\u0309 b\u1ed9 nh\u1edb ngo\u00e0i nh\u01b0 the\u0309 nh\u01a1\u0301 SD.",
            "ข้อมูลเกมสามารถบันทึกได้บนพื้นที่เก็บข้อมูลเพิ่มเติมเช่น SD เมมโมรี่การ์ด",
            "Puoi salvare i dati di gioco su una carta SD o altri dispositivi esterni.",
            "Oyun verisi SD kartı gibi harici bir depoda kaydedilebilir."
        },
        { //WARNING wording_number_3\n\n (deny external)
           "The authority to use external storage is included in the authority to ["+
           PermissionNameCatalogArray[1][0]+
           "].", //eng - Permission name
           "["+
           PermissionNameCatalogArray[1][1]+
           "] 권한에 외부 저장소를 사용할 수 있는 권한이 포함되어 있습니다.", //kor
           "L'autorisation pour utiliser des stockages externes est incluse dans l'autorisation de ["+
           PermissionNameCatalogArray[1][2]+
           "].", //fra
           "Die Befugnis externen Speicher zu benutzen, ist in der Befugnis von ["+
           PermissionNameCatalogArray[1][3]+
           "] miteinbezogen.", //deu
           "["+
           PermissionNameCatalogArray[1][4]+
           "] 権限には外部ストレージを使用できる権限が含まれています。", // jpn
           "["+
           PermissionNameCatalogArray[1][5]+
           "] 权限设置中，包含无法使用外部存储空间的权限。", // chn
           "["+
           PermissionNameCatalogArray[1][6]+
           "] 權限設置中，包含無法使用外部存儲空間的權限。", // chn
           "В ["+
           PermissionNameCatalogArray[1][7]+
           "] включено разрешение на использование внешней памяти.", // rus
           "La autoridad para usar almacenamiento externo  está incluído en la autoridad para ["+
           PermissionNameCatalogArray[1][8]+
           "].", // spa
           "A autoridade para usar o armazenamento externo é incluída na autoridade para ["+
           PermissionNameCatalogArray[1][9]+
           "].", // por,BR
           "Otoritas penggunaan penyimpanan eksternal telah termasuk di otoritas ["+
           PermissionNameCatalogArray[1][10]+
           "].", // ind
           "Kebenaran untuk menggunakan ruang penyimpanan luaran disertakan dalam kebenaran untuk ["+
           PermissionNameCatalogArray[1][11]+
           "].", // mal
           "Quyền sử dụng bộ nhớ ngoài được bao gồm trong quyền ["+
           PermissionNameCatalogArray[1][12]+
           "].", // vie
           "อำนาจในการเข้าใช้งานพื้นที่เก็บข้อมูลเพิ่มเติม ถูกรวมอยู่ในอำนาจในการ ["+
           PermissionNameCatalogArray[1][13]+
           "]", //tha
           "["+
           PermissionNameCatalogArray[1][14]+
           "] include il permesso di accesso all'archiviazione esterna.", //ita
           "["+
           PermissionNameCatalogArray[1][15]+
           "], harici depoya erişim izni içerir." //tur
        },
        { //wording_to_unify_terms
            "* The terms inside [ ] may vary for each device.",
            "※ [ ] 안 명칭은 기기마다 약간 다를 수 있습니다.",
            "* Les termes entre [ ] peuvent varier pour chaque appareil.",
            "* Die Bedingungen [ ] können sich je nach Gerät variieren.",
            "※ [ ] の名称は端末ごとに異なる場合があります。",
            "※ [ ] 内的名称，可能会根据不同设备而略有不同。",
            "※ [ ] 內的名稱，可能會根據不同設備而略有不同。",
            "※ Наименование [ ] различно для каждого устройства.",
            "* Los términos dentro del [ ] puede variar dependiendo del aparato. ",
            "* Os termos dentro [ ] podem variar para cada aparelho.",
            "* Istilah dalam [ ] mungkin berbeda tiap perangkat.",
            "* Istilah dalam [ ] mungkin berbeza bagi setiap peranti.",
            "* Các điều khoản trong [ ] có thể khác đối với từng thiết bị.",
            "ข้อตกลงภายใน [ ] อาจแตกต่างกันไปในแต่ละอุปกรณ์",
            "※ Il testo tra [ ] potrebbe essere diverso.",
            "※ [ ] içindeki metinler cihaza göre değişiklik gösterebilir."
        }
    }; 
	
	/**
	 * Permissions to check, in a fixed order: index 0 is READ_PHONE_STATE from the constructor,
	 * and index 1 is WRITE_EXTERNAL_STORAGE once setEnableRequestStoragePermission has run.
	 * getCheckPermissionCase maps a lone denial by this index, so adding or reordering entries
	 * changes which case number and wording come out.
	 */
	private ArrayList<String> PERMISSIONS = new ArrayList<String>();
	
    /**
     * Records that storage has already been appended, so repeated enabling calls do not append it
     * a second time.
     */
    private boolean isEnableRequestStoragePermission = false;

    /**
     * Private, so getInstance is the only creator; seeds the list with the phone-state permission,
     * which is therefore always at index 0.
     */
    private CheckPermission() {
        logger.d("[ActiveUserCheckPermission] create");
		PERMISSIONS.add("android.permission.READ_PHONE_STATE");
	}
	
	/**
	 * Creates the instance on first use and returns the same one afterwards, so the permission
	 * list and listener set through one caller are seen by all.
	 */
	public static CheckPermission getInstance() {
		if (mInstance == null) {
			synchronized (CheckPermission.class) {
				mInstance = new CheckPermission();
			}
		}
		
		return mInstance;
	}

	/**
	 * Adds external storage to the checked permissions. With it in the list, a denied storage
	 * permission alone yields case 5, and a denial of both permissions yields case 1. Further
	 * calls change nothing.
	 */
	public void setEnableRequestStoragePermission () {
        logger.d("[ActiveUserCheckPermission] setEnableRequestStoragePermission");
        // The flag check keeps the list free of duplicates. A second copy would count the same
        // denial twice and push a storage-only denial from case 5 into the multi-denial case 1.
        if (!isEnableRequestStoragePermission) {
            PERMISSIONS.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        isEnableRequestStoragePermission = true;
	}

	/**
	 * Listener set through setListener; null until then, and replaced on each call.
	 */
	OnActiveUserCheckPermissionListener listener = null;
	public void setListener(OnActiveUserCheckPermissionListener listener) {
		logger.d("[ActiveUserCheckPermission] setParam");
		this.listener = listener;
	}
	public OnActiveUserCheckPermissionListener getListener() {
		return listener;
	}
	
	/**
	 * Returns the listed permissions that the context does not currently hold, in list order; an
	 * empty array means all are granted. Context.checkSelfPermission is available only from API
	 * level 23.
	 */
	public String[] getDeniedPermissionList(final Context context) {
		logger.d("[ActiveUserCheckPermission] checkPermission");
		ArrayList<String> deniedPerm = new ArrayList<String>();
		for(String permission : PERMISSIONS) {
			// Any result other than PERMISSION_GRANTED counts as denied.
			if(context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				logger.d("[ActiveUserCheckPermission] " + permission + " permission denied.");
				deniedPerm.add(permission);
			} else logger.d("[ActiveUserCheckPermission] " + permission + " permission granted.");
		}
		
		// Sizing the array to the list lets toArray fill it in place. Example: with both
		// permissions listed and only storage denied, the result is a one-element array holding
		// WRITE_EXTERNAL_STORAGE.
		String[] needPermissions = new String[deniedPerm.size()];
		needPermissions = deniedPerm.toArray(needPermissions);
		return needPermissions;
	}
	
	/**
	 * Opens AgreementUIActivity with CHECK_PERMISSION_ACTION as its action. This method does not
	 * request any permission itself and does not wait for a result; it only starts the activity.
	 */
	public void requestPermission(final Activity activity) {
		logger.d("[ActiveUserCheckPermission] requestPermission.");
        // Posting to the UI thread lets callers use this from a worker thread. When called off the
        // main thread, the launch happens after this method has already returned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, AgreementUIActivity.class);
                intent.setAction(CHECK_PERMISSION_ACTION);
                activity.startActivity(intent);
            }
        });

	}

	
	/**
	 * Reads the persisted marker that checked writes. TextUtils.equals treats a null property as
	 * unequal, so an absent or different value reports false.
	 */
	public boolean isChecked() {
		boolean isChecked = TextUtils.equals(ActiveUserProperties.getProperty("check_permission_data")
				, "check_permission_checked");
		logger.d("[ActiveUserCheckPermission] isChecked: "+isChecked);
		return isChecked;
	}

	
	/**
	 * Marks the permission check as done by setting the marker that isChecked looks for, then
	 * storing the properties with the given context.
	 */
	public void checked(Context context) {
		logger.d("[ActiveUserCheckPermission] checked");
		ActiveUserProperties.setProperty("check_permission_data", "check_permission_checked");
        // Comes after setProperty so that the store sees the new marker value.
        ActiveUserProperties.storeProperties(context);
	}
	
	/**
	 * Maps the module's configured language (and, for Chinese, the country) to a column of the
	 * wording tables, with English as the fallback. Example: language "PT" with country "BR"
	 * lowercases to "pt" and gives LANGUAGE_BP, 9; "zh" with "TW" gives LANGUAGE_CH_TW, 6; "zh"
	 * with "CN" gives LANGUAGE_CH, 5.
	 */
	private int selectLanguageIndex(Context context) {
		int index = LANGUAGE_EN;
		String language = ModuleManager.getDatas(context).getLanguage();
		String country = ModuleManager.getDatas(context).getCountry();
        // A missing language or country becomes the empty string, which matches no branch below
        // and so ends in English.
        if (language != null) {
        	// Locale.US keeps lowercasing independent of the device locale. Under a Turkish
        	// default locale, "ID" would otherwise lowercase to a dotless-i form and miss the "id"
        	// branch.
        	language = language.toLowerCase(Locale.US);
        } else {
        	language = "";
        }
        
        if (country != null) {
        	country = country.toLowerCase(Locale.US);
        } else {
        	country = "";
        }
        
        if (TextUtils.equals(language, "en")) {
        	index = LANGUAGE_EN;
        } else if (TextUtils.equals(language, "ko")) {
			index = LANGUAGE_KR;
        } else if(TextUtils.equals(language, "fr")) {
        	index = LANGUAGE_FR;
		} else if(TextUtils.equals(language, "de")) {
			index = LANGUAGE_DE;
		} else if(TextUtils.equals(language, "ja")) {
			index = LANGUAGE_JP;
		} else if(TextUtils.equals(language, "zh")) {
			// Only Taiwan gets the traditional column. Any other country, or none, uses the
			// simplified column, so "zh" with "HK" yields 5.
			if (TextUtils.equals(country, "tw")) {
				index = LANGUAGE_CH_TW;
			} else {
				index = LANGUAGE_CH;
			}
        } else if(TextUtils.equals(language, "ru")) {
			index = LANGUAGE_RU;
		} else if(TextUtils.equals(language, "es")) {
        	index = LANGUAGE_SP;
		} else if(TextUtils.equals(language, "pt")) {
			index = LANGUAGE_BP;
		} else if(TextUtils.equals(language, "id")) {
        	index = LANGUAGE_ID;
        } else if(TextUtils.equals(language, "ms")) { // 말레이
        	index = LANGUAGE_MS;
        } else if(TextUtils.equals(language, "vi")) {
        	index = LANGUAGE_VI;
        } else if(TextUtils.equals(language, "th")) {
        	index = LANGUAGE_TH;
        } else if(TextUtils.equals(language, "it")) {
        	index = LANGUAGE_IT;
		} else if(TextUtils.equals(language, "tr")) {
			index = LANGUAGE_TR;
        } else {
			// Any language not listed, including the empty string from a null value, gets English
			// text.
			index = LANGUAGE_EN;
		}
        logger.d("[ActiveUserCheckPermission] selectLanguageIndex : " + index );
		return index;

	}
	
	/**
	 * Column indexes into the rows of PermissionNameCatalogArray and
	 * CheckPermissionWardCatalogArray. The strings in each row are listed in this same order. A
	 * new language therefore needs both a new constant and an entry at that position in every row;
	 * without the entries, indexing with the constant throws ArrayIndexOutOfBoundsException.
	 */
	private static final int LANGUAGE_EN    = 0;
    private static final int LANGUAGE_KR    = 1;
	private static final int LANGUAGE_FR    = 2;
	private static final int LANGUAGE_DE    = 3;
	private static final int LANGUAGE_JP    = 4;
	private static final int LANGUAGE_CH    = 5;
	private static final int LANGUAGE_CH_TW = 6;
	private static final int LANGUAGE_RU    = 7;
	private static final int LANGUAGE_SP    = 8;
	private static final int LANGUAGE_BP    = 9;
	private static final int LANGUAGE_ID    = 10;
	private static final int LANGUAGE_MS    = 11;
	private static final int LANGUAGE_VI    = 12;
	private static final int LANGUAGE_TH    = 13;
	private static final int LANGUAGE_IT    = 14;
	private static final int LANGUAGE_TR    = 15;
				  
    
    /**
     * Reduces the grant state of the listed permissions to a case number: 0 when all are granted,
     * 3 when phone state is the only one denied, 5 when storage is the only one denied, and 1 when
     * more than one is denied. The even numbers 2, 4 and 6 are the settings variants that
     * getWardCatalog and getToastMsg also accept. Permissions are checked on every call, so the
     * answer follows the current grant state.
     */
    public int getCheckPermissionCase(Activity activity) {
		// Logs the list first, so the trace shows whether storage was enabled for this check.
		for (String permission : PERMISSIONS) {
			logger.d("[ActiveUserCheckPermission] getCheckPermissionCase PERMISSIONS: " + permission );
		}
        int caseNumber = 0;
        boolean isRequireSetting = false;
		// Both counters start at zero, so a list with nothing denied leaves them untouched and
		// lands in case 0.
		int deniedType = 0;
		int deniedIndex = 0;
		// Walks the list once. deniedType goes down by one for each denied permission, and
		// deniedIndex keeps the position of the last denied one. Example with both permissions
		// listed and only storage denied: index 0 is granted and index 1 is denied, so deniedType
		// ends at -1 and deniedIndex at 1.
		for(int index=0; index<PERMISSIONS.size(); index++) {
			if(activity.checkSelfPermission(PERMISSIONS.get(index)) != PackageManager.PERMISSION_GRANTED) {
				deniedType -= 1;
				deniedIndex = index;
			} else deniedType += 0;
		}
		
		// deniedType is minus the denied count: -1 means exactly one denial, 0 means none, and
		// anything lower means two or more.
		switch (deniedType) {
			case -1: {
				// With a single denial, deniedIndex says which permission it was, relying on the
				// list order set by the constructor and setEnableRequestStoragePermission. Any
				// index other than 0 or 1 falls to the generic case 1.
				switch (deniedIndex) {
					default: caseNumber = 1; break;
					
                    case 0: { //READ_PHONE_STATE
                        caseNumber = 3;
                    }
						break;

					case 1 : {//WRITE_EXTERNAL_STORAGE
                        caseNumber = 5;
                    }
						break;
				}
                // Adding one moves an odd case to its even neighbour (1 to 2, 3 to 4, 5 to 6), the
                // variant that getWardCatalog answers with a Settings button. isRequireSetting is
                // initialised to false above.
                if (isRequireSetting) {
                    caseNumber += 1;
                }
			} break;
			case 0: {
				// 퍼미션 승인된 상태
				caseNumber = 0;
			} break;
			// Two or more denials share case 1 whichever permissions they are, so the wording then
			// covers storage and identification together.
			default: {
				caseNumber = 1;
                if (isRequireSetting) {
                    caseNumber += 1;
                }
			} break;
		}

		logger.d("[ActiveUserCheckPermission] selectCheckPermissionCase : " + caseNumber );
		return caseNumber;
	}

	/**
	 * Picks the short message for the current case in the current language. Cases 3 and 4 get the
	 * identification request (row 3), cases 5 and 6 get the storage request (row 6), and every
	 * other case gets the combined storage and identification request (row 0). The case is
	 * computed fresh on each call.
	 */
	public String getToastMsg(Activity activity) {
		int languageIndex = selectLanguageIndex(activity);
		// 모든 퍼미션이 승인 완료 된 경우, caseNumber는 0입니다.
		// 모든 퍼미션이 승인 완료가 아닌 모든 경우(case 1,2)는 문구가 동일합니다.
		String toastMsg = "";
		switch (getCheckPermissionCase(activity)) {
			case 3:
			case 4: {
                // Each lookup falls back to the English column when the localized entry is empty,
                // so a blank entry in a row never shows as an empty message.
                toastMsg = TextUtils.isEmpty(CheckPermissionWardCatalogArray[3][languageIndex]) ? CheckPermissionWardCatalogArray[3][LANGUAGE_EN] : CheckPermissionWardCatalogArray[3][languageIndex];
				// Case 3 & 4 - READ_PHONE_STATE
			} break;
            case 5:
            case 6: {
                toastMsg = TextUtils.isEmpty(CheckPermissionWardCatalogArray[6][languageIndex]) ? CheckPermissionWardCatalogArray[6][LANGUAGE_EN] : CheckPermissionWardCatalogArray[6][languageIndex];
                // Case 5 & 6 - WRITE_EXTERNAL_STORAGE
            } break;
			case 0: {
                toastMsg = TextUtils.isEmpty(CheckPermissionWardCatalogArray[0][languageIndex]) ? CheckPermissionWardCatalogArray[0][LANGUAGE_EN] : CheckPermissionWardCatalogArray[0][languageIndex];
				// Case 0 - all permission granted
			} break;
			// Cases 1 and 2 land here and get the same row 0 text as case 0.
			default: {
                toastMsg = TextUtils.isEmpty(CheckPermissionWardCatalogArray[0][languageIndex]) ? CheckPermissionWardCatalogArray[0][LANGUAGE_EN] : CheckPermissionWardCatalogArray[0][languageIndex];
			} break;
		};
		logger.d("[ActiveUserCheckPermission] getToastMsg : " + toastMsg );
		return toastMsg;
	}
	
	/**
	 * Builds the notice description for the permission dialog from the current case. It fills the
	 * title, button, action, URL and message fields of a ReceivedConfigurationData, or, when
	 * nothing is denied, only turns the notice off. Example: with only phone state denied, case 3
	 * gives notice_show 1, the Request Permission title (row 9), action 3 with the OK label (row
	 * 8) and message row 10, which asks the user to allow device identification.
	 */
	public ActiveUserNetwork.ReceivedConfigurationData getWardCatalog(Activity activity) {
		logger.d("[ActiveUserCheckPermission] getWardCatalog");
		ActiveUserNetwork.ReceivedConfigurationData recvConfigurationData = new ActiveUserNetwork.ReceivedConfigurationData();
		int caseNumber = getCheckPermissionCase(activity);
		int languageIndex = selectLanguageIndex(activity);
		// Case 0 sets notice_show to 0 and leaves every other field as the new object holds it.
		if (caseNumber == 0) { // all permission granted
			logger.d("[ActiveUserCheckPermission] getWardCatalog - all permission granted");
			recvConfigurationData.notice_show = 0;
		} else {
			recvConfigurationData.notice_show = 1;
			// Row 9 is the Request Permission title, shared by every non-zero case.
			recvConfigurationData.notice_title = TextUtils.isEmpty(CheckPermissionWardCatalogArray[9][languageIndex]) ?
					CheckPermissionWardCatalogArray[9][LANGUAGE_EN] : CheckPermissionWardCatalogArray[9][languageIndex];
			// 짝수일 경우 Settings로 exit button이 setting이동 버튼과 함께 생성 언어는 "설정"
			// 홀수일 경우 exit button 생성 언어는 "확인"
			if (caseNumber % 2 == 0) {
				// Even cases (2, 4, 6) get action code 11 and the Settings label from row 7. The
				// action value is passed through unchanged to whatever consumes this data.
				recvConfigurationData.notice_action = 11;
				// The URL is the string "package:" followed by the module's app ID. When there is
				// no app ID it stays null instead of becoming the bare prefix.
				recvConfigurationData.notice_url = ModuleManager.getDatas(activity).getAppID() == null ?
						null : "package:"+ModuleManager.getDatas(activity).getAppID();
				recvConfigurationData.notice_button = TextUtils.isEmpty(CheckPermissionWardCatalogArray[7][languageIndex]) ?
						CheckPermissionWardCatalogArray[7][LANGUAGE_EN] : CheckPermissionWardCatalogArray[7][languageIndex];
			}
			else{
				// Odd cases (1, 3, 5) get action code 3, no URL, and the OK label from row 8.
				recvConfigurationData.notice_action = 3;
				recvConfigurationData.notice_button = TextUtils.isEmpty(CheckPermissionWardCatalogArray[8][languageIndex]) ?
						CheckPermissionWardCatalogArray[8][LANGUAGE_EN] : CheckPermissionWardCatalogArray[8][languageIndex];
			}

			// The message row depends on the exact case, not only on its parity.
			switch (caseNumber) {
				case 1 : {
					// Several permissions denied without the settings variant: row 1 asks the user
					// to select Allow for storage access and device identification.
					recvConfigurationData.notice_message = TextUtils.isEmpty(CheckPermissionWardCatalogArray[1][languageIndex]) ? CheckPermissionWardCatalogArray[1][LANGUAGE_EN] : CheckPermissionWardCatalogArray[1][languageIndex];

				} break;

				// Every settings variant shares row 2, which tells the user to grant permission in
				// the settings and try again.
				case 2:
				case 4:
				case 6: {
					recvConfigurationData.notice_message = TextUtils.isEmpty(CheckPermissionWardCatalogArray[2][languageIndex]) ? CheckPermissionWardCatalogArray[2][LANGUAGE_EN] : CheckPermissionWardCatalogArray[2][languageIndex];
				} break;

				// Only phone state denied: row 10 asks the user to allow device identification.
				case 3: {
					recvConfigurationData.notice_message = TextUtils.isEmpty(CheckPermissionWardCatalogArray[10][languageIndex]) ? CheckPermissionWardCatalogArray[10][LANGUAGE_EN] : CheckPermissionWardCatalogArray[10][languageIndex];
				} break;

				// Only storage denied: row 11 asks the user to allow storage access.
				case 5: {
					recvConfigurationData.notice_message = TextUtils.isEmpty(CheckPermissionWardCatalogArray[11][languageIndex]) ? CheckPermissionWardCatalogArray[11][LANGUAGE_EN] : CheckPermissionWardCatalogArray[11][languageIndex];
				} break;

				default: {
					// Any other case number uses row 0, the combined request text.
					recvConfigurationData.notice_message = TextUtils.isEmpty(CheckPermissionWardCatalogArray[0][languageIndex]) ? CheckPermissionWardCatalogArray[0][LANGUAGE_EN] : CheckPermissionWardCatalogArray[0][languageIndex];
				} break;
			}
		}
		
		return recvConfigurationData;
	}
	
	/**
	 * Returns three texts: the device identification page, the external storage page and the skip
	 * label, each in the selected language with English fallback. Rows 17 and 19 embed the
	 * bracketed permission group names from PermissionNameCatalogArray. That array is declared
	 * before CheckPermissionWardCatalogArray, so it is already initialised when those rows are
	 * built. Declaring it after them would be rejected at compile time as an illegal forward
	 * reference.
	 */
	public String[] getFlipperText(Context context) {
		logger.d("[ActiveUserCheckPermission] getFlipperText");
		String flipperText[] = new String[3];
		int languageIndex = selectLanguageIndex(context);
		String textArr[] = new String[6];
		// Row 16 is the sentence saying device identification is needed for events and rewards.
		textArr[0] = TextUtils.isEmpty(CheckPermissionWardCatalogArray[16][languageIndex]) ? CheckPermissionWardCatalogArray[16][LANGUAGE_EN] : CheckPermissionWardCatalogArray[16][languageIndex];//wording_number_1 권한

		// Row 17 names the phone-calls permission group, in brackets, as the one that includes
		// device identification, and adds that the game stays playable without it.
		textArr[1] = TextUtils.isEmpty(CheckPermissionWardCatalogArray[17][languageIndex]) ? CheckPermissionWardCatalogArray[17][LANGUAGE_EN] : CheckPermissionWardCatalogArray[17][languageIndex];//wording_number_1 설명

		// Row 18 says game data can be saved to external storage such as SD cards.
		textArr[2] = TextUtils.isEmpty(CheckPermissionWardCatalogArray[18][languageIndex]) ? CheckPermissionWardCatalogArray[18][LANGUAGE_EN] : CheckPermissionWardCatalogArray[18][languageIndex];//wording_number_2 권한

		// Row 19 names the photos, media and files permission group, in brackets, as the one that
		// includes external storage.
		textArr[3] = TextUtils.isEmpty(CheckPermissionWardCatalogArray[19][languageIndex]) ? CheckPermissionWardCatalogArray[19][LANGUAGE_EN] : CheckPermissionWardCatalogArray[19][languageIndex];//wording_number_2 설명

		// Row 20 notes that the bracketed names can differ per device; it closes both pages.
		textArr[4] = TextUtils.isEmpty(CheckPermissionWardCatalogArray[20][languageIndex]) ? CheckPermissionWardCatalogArray[20][LANGUAGE_EN] : CheckPermissionWardCatalogArray[20][languageIndex];//wording_to_unify_terms
		// Each page is built as the lead sentence, a line break, the permission sentence, a blank
		// line and the shared note. The second page follows the same pattern with rows 18, 19 and
		// 20.
		flipperText[0] = textArr[0]+"\n"+textArr[1]+"\n\n"+textArr[4];
		flipperText[1] = textArr[2]+"\n"+textArr[3]+"\n\n"+textArr[4];
		// Row 15 is the skip label, taken as a single entry with no joining.
		flipperText[2] = TextUtils.isEmpty(CheckPermissionWardCatalogArray[15][languageIndex]) ? CheckPermissionWardCatalogArray[15][LANGUAGE_EN] : CheckPermissionWardCatalogArray[15][languageIndex];//skip
		return  flipperText;
	}
}
