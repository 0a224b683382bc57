/*
 * Stand-in for the web service the form calls (submission check and version check), on the JDK's
 * own HTTP server, for trying the program and for its tests. It is not the real service.
 *
 *   java stubs/BalcaoStub.java PORT SUBMITTED_FILE [AVISO VERSION ZIP]
 *
 * Listens on 127.0.0.1:PORT.
 *   /validacoes/validaSubmissaoCandidatura/{nif}/{aviso}/ answers 0 when the line "nif aviso"
 *     stands in SUBMITTED_FILE (read at each call), else 1.
 *   /validacoes/formValidaVersao/{aviso} answers the aviso, versao, dataversao and link elements of
 *     VERSION (e.g. "9.02 de 2012-10-30") when aviso is AVISO, else an empty answer.
 *   /form.zip serves the file ZIP, the link of that answer.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class BalcaoStub {
  public static void main(String[] args) throws Exception {
    int port = Integer.parseInt(args[0]);
    String submitted = args[1];
    String aviso = args.length > 4 ? args[2] : null;
    String versao = args.length > 4 ? args[3] : null;
    String zip = args.length > 4 ? args[4] : null;
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", ex -> {
      String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
      String[] p = path.split("/");
      byte[] body = new byte[0];
      if (path.startsWith("/validacoes/validaSubmissaoCandidatura/") && p.length >= 5) {
        String line = p[3] + " " + p[4];
        boolean found = Files.exists(Paths.get(submitted))
            && Files.readAllLines(Paths.get(submitted)).stream().anyMatch(l -> l.trim().equals(line));
        body = (found ? "0" : "1").getBytes(StandardCharsets.UTF_8);
      } else if (path.startsWith("/validacoes/formValidaVersao/") && p.length >= 4) {
        if (p[3].equals(aviso)) {
          String link = "http://127.0.0.1:" + port + "/form.zip";
          body = ("<resposta><aviso>" + aviso + "</aviso><versao>" + versao + "</versao><dataversao>"
              + versao.substring(versao.length() - 10) + "</dataversao><link>" + link + "</link></resposta>")
              .getBytes(StandardCharsets.UTF_8);
        }
      } else if (path.equals("/form.zip") && zip != null) {
        body = Files.readAllBytes(Paths.get(zip));
      } else {
        reply(ex, 404, body);
        return;
      }
      reply(ex, 200, body);
    });
    server.start();
    System.out.println("BalcaoStub listening on 127.0.0.1:" + port);
  }

  static void reply(HttpExchange ex, int code, byte[] body) throws java.io.IOException {
    ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    try (OutputStream o = ex.getResponseBody()) {
      o.write(body);
    }
  }
}
