/*
 * Runs both send objects through one script using their setter and getter method references. The
 * expiry is null before any certificate is set, is the key entry's expiry with the right password,
 * and is null again with a wrong one. The "raiz" certificate expires later, so an expected date of
 * 2025-02-04 shows that the key entry is read and not the trusted one.
 */
package zenrovo.objetos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.Date;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.Test;

/**
 * certificado.p12 (password "segredo") holds the key entry "emitente" and after it the trusted
 * certificate "raiz", made with TZ=UTC:
 * keytool -genkeypair -keystore certificado.p12 -storetype PKCS12 -storepass segredo -alias emitente
 *     -keyalg RSA -keysize 2048 -dname "CN=Emitente Teste" -startdate "2024/01/01 12:00:00" -validity 400
 * keytool -genkeypair -keystore raiz.p12 -storetype PKCS12 -storepass segredo -alias raiz
 *     -keyalg RSA -keysize 2048 -dname "CN=Raiz Teste" -startdate "2024/01/01 12:00:00" -validity 3000
 * keytool -exportcert -keystore raiz.p12 -storepass segredo -alias raiz -file raiz.cer
 * keytool -importcert -noprompt -keystore certificado.p12 -storetype PKCS12 -storepass segredo
 *     -alias raiz -file raiz.cer
 */
public class VencimentoCertificadoTest {

    /**
     * The start is 2024-01-01 12:00 UTC and the validity is 400 days. The 366 days of leap year
     * 2024 reach 2025-01-01, and 34 more days give 2025-02-04 12:00 UTC.
     */
    private static final Date VENCIMENTO_EMITENTE = Date.from(Instant.parse("2025-02-04T12:00:00Z"));

    private static void verificar(Consumer<byte[]> certificado, Consumer<String> senha, Supplier<Date> vencimento)
            throws Exception {
        assertNull(vencimento.get());

        // The keystore is loaded from the root of the test classpath. If it is absent, getResource
        // yields null and toURI throws.
        certificado.accept(Files.readAllBytes(
                Paths.get(VencimentoCertificadoTest.class.getResource("/certificado.p12").toURI())));
        senha.accept("segredo");
        assertEquals(VENCIMENTO_EMITENTE, vencimento.get());

        // Only the password changes after a success. Getting null here shows that the expiry is
        // worked out again on each call and not cached.
        senha.accept("errada");
        assertNull(vencimento.get());
    }

    @Test
    public void mdfeLeVencimentoDaEntradaDeChave() throws Exception {
        EnviarMDFeVO vo = new EnviarMDFeVO();
        verificar(vo::setCertificado, vo::setSenhaCertificado, vo::getDataVencimentoCertificado);
    }

    @Test
    public void eSocialLeVencimentoDaEntradaDeChave() throws Exception {
        EnviarESocialVO vo = new EnviarESocialVO();
        verificar(vo::setCertificado, vo::setSenhaCertificado, vo::getDataVencimentoCertificado);
    }
}
