/*
 * Stand-in for the online translation and audio provider that the translator, history and
 * favourites screens call (the templates tr_translate_url and tr_audio_url in
 * src/main/res/values/strings_translator.xml point here). It listens on 127.0.0.1 only.
 *
 *   java stubs/server/TranslationServer.java [port]        (default port 8790, as the app's setting)
 *
 * GET /translate?sl=en&tl=es&q=good+morning  ->  text/plain "buenos días": word by word from the
 *     small English-Spanish list below, in either direction; unknown words, and languages other
 *     than these two, come back unchanged.
 * GET /audio?tl=es&q=hola  ->  audio/wav: a generated tone whose length follows the text.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationServer {

    /** English word, Spanish word. Spanish to English reads the pairs backwards (first match wins). */
    static final String[][] WORDS = {
            {"good", "buenos"}, {"morning", "días"}, {"afternoon", "tardes"}, {"night", "noches"},
            {"hello", "hola"}, {"goodbye", "adiós"}, {"please", "por favor"}, {"thanks", "gracias"},
            {"thank", "gracias"}, {"yes", "sí"}, {"no", "no"}, {"friend", "amigo"}, {"house", "casa"},
            {"water", "agua"}, {"food", "comida"}, {"book", "libro"}, {"cat", "gato"}, {"dog", "perro"},
            {"the", "el"}, {"a", "un"}, {"and", "y"}, {"or", "o"}, {"i", "yo"}, {"you", "tú"},
            {"he", "él"}, {"she", "ella"}, {"we", "nosotros"}, {"is", "es"}, {"am", "soy"},
            {"are", "son"}, {"my", "mi"}, {"your", "tu"}, {"how", "cómo"}, {"where", "dónde"},
            {"what", "qué"}, {"day", "día"}, {"today", "hoy"}, {"tomorrow", "mañana"}, {"big", "grande"},
            {"small", "pequeño"}, {"red", "rojo"}, {"blue", "azul"}, {"love", "amor"}, {"time", "tiempo"},
            {"city", "ciudad"}, {"car", "coche"}, {"school", "escuela"}, {"eat", "comer"}, {"drink", "beber"},
    };
    static final Map<String, String> EN_ES = new HashMap<>();
    static final Map<String, String> ES_EN = new HashMap<>();
    static final Pattern WORD = Pattern.compile("\\p{L}+");

    public static void main(String[] args) throws IOException {
        for (String[] pair : WORDS) {
            EN_ES.putIfAbsent(pair[0], pair[1]);
            ES_EN.putIfAbsent(pair[1], pair[0]);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8790;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", exchange -> {
            Map<String, String> q = query(exchange);
            String sl = q.getOrDefault("sl", ""), tl = q.getOrDefault("tl", "");
            Map<String, String> words = sl.equals("en") && tl.equals("es") ? EN_ES
                    : sl.equals("es") && tl.equals("en") ? ES_EN : new HashMap<>();
            send(exchange, "text/plain; charset=utf-8", translate(q.getOrDefault("q", ""), words).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/audio", exchange -> send(exchange, "audio/wav", wav(query(exchange).getOrDefault("q", ""))));
        server.start();
        System.out.println("TranslationServer on http://127.0.0.1:" + port);
    }

    /** Replaces each known word, keeping a capital first letter; everything else stays as it is. */
    static String translate(String text, Map<String, String> words) {
        Matcher m = WORD.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String w = m.group();
            String t = words.getOrDefault(w.toLowerCase(Locale.ROOT), w);
            if (Character.isUpperCase(w.charAt(0))) {
                t = Character.toUpperCase(t.charAt(0)) + t.substring(1);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(t));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** 16-bit mono 8 kHz 440 Hz tone: 0.2 s plus 0.08 s per character, at most 10 s. */
    static byte[] wav(String text) {
        int rate = 8000;
        int samples = (int) (rate * Math.min(10.0, 0.2 + 0.08 * text.length()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + samples * 2, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate * 2, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.writeBytes("data".getBytes());
        le(out, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            le(out, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)), 2);
        }
        return out.toByteArray();
    }

    static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                String[] kv = part.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
