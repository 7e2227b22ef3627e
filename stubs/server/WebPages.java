// Stand-in for the vendor's web pages that the app shows from its web host (setting onfit.web):
// the privacy policy, the user agreement, the FAQs and the tutorial, as plain pages naming each.
package server;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The pages the app opens under {@code app/}: {@code privacy}, {@code agreement}, {@code faq}
 * ({@code type=fitbit} or {@code type=googlefit} for the Fitbit and Google Fit FAQs) and
 * {@code tutorials}. Each is a plain HTML page whose title and heading name it, in the language
 * that the address asks for ({@code language=}, one of the app's language codes), or in English
 * when it asks for none or another.
 */
final class WebPages {
    /** The paths of the pages, in the order of their names in NAMES. */
    private static final List<String> PATHS = List.of("app/privacy", "app/agreement", "app/faq", "app/tutorials");

    /**
     * For each language code the app can ask for: the page's language tag, then the names of the
     * privacy policy, the user agreement, the FAQ and the tutorial.
     */
    private static final Map<String, String[]> NAMES = Map.ofEntries(
            Map.entry("en", new String[]{"en", "Privacy policy", "User agreement", "FAQ", "Tutorial"}),
            Map.entry("zh_hans", new String[]{"zh-Hans", "隐私政策", "用户协议", "常见问题", "使用教程"}),
            Map.entry("zh_hant", new String[]{"zh-Hant", "隱私權政策", "使用者協議", "常見問題", "使用教學"}),
            Map.entry("ja", new String[]{"ja", "プライバシーポリシー", "利用規約", "よくある質問", "チュートリアル"}),
            Map.entry("ko", new String[]{"ko", "개인정보 처리방침", "이용약관", "자주 묻는 질문", "사용 안내"}),
            Map.entry("it", new String[]{"it", "Informativa sulla privacy", "Contratto d'uso", "Domande frequenti", "Guida"}),
            Map.entry("uk", new String[]{"uk", "Політика конфіденційності", "Угода користувача", "Поширені запитання", "Посібник"}),
            Map.entry("vi", new String[]{"vi", "Chính sách quyền riêng tư", "Thỏa thuận người dùng", "Câu hỏi thường gặp", "Hướng dẫn"}),
            Map.entry("pl", new String[]{"pl", "Polityka prywatności", "Umowa użytkownika", "Często zadawane pytania", "Samouczek"}),
            Map.entry("es", new String[]{"es", "Política de privacidad", "Acuerdo de usuario", "Preguntas frecuentes", "Tutorial"}),
            Map.entry("de", new String[]{"de", "Datenschutzerklärung", "Nutzungsvereinbarung", "Häufige Fragen", "Anleitung"}),
            Map.entry("fr", new String[]{"fr", "Politique de confidentialité", "Contrat d'utilisation", "Questions fréquentes", "Tutoriel"}),
            Map.entry("th", new String[]{"th", "นโยบายความเป็นส่วนตัว", "ข้อตกลงผู้ใช้", "คำถามที่พบบ่อย", "บทแนะนำ"}),
            Map.entry("pt", new String[]{"pt", "Política de privacidade", "Contrato do usuário", "Perguntas frequentes", "Tutorial"}),
            Map.entry("ar", new String[]{"ar", "سياسة الخصوصية", "اتفاقية المستخدم", "الأسئلة الشائعة", "دليل الاستخدام"}));

    private WebPages() {
    }

    /** The page at the path (no leading slash) for the raw query, or null when there is no such page. */
    static String page(String path, String query) throws IOException {
        int page = PATHS.indexOf(path);
        if (page < 0) {
            return null;
        }
        Map<String, String> params = FitbitApi.form(query);
        String[] names = NAMES.getOrDefault(params.getOrDefault("language", ""), NAMES.get("en"));
        String name = names[page + 1];
        if ("app/faq".equals(path) && "fitbit".equals(params.get("type"))) {
            name += " (Fitbit)";
        } else if ("app/faq".equals(path) && "googlefit".equals(params.get("type"))) {
            name += " (Google Fit)";
        }
        return "<!DOCTYPE html>\n<html lang=\"" + names[0] + "\"><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head><body><h1>" + name + "</h1></body></html>\n";
    }
}
