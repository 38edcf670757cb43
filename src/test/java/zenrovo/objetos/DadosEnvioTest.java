/*
 * Checks the defaults of the eSocial and MDF-e send objects, and that the values set on them
 * survive a Java serialization round trip. The helper copiar writes an object to an in-memory
 * stream and reads it back, so it fails if any field in the graph is not serializable.
 */
package zenrovo.objetos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.junit.Test;

public class DadosEnvioTest {

    /**
     * The cast is unchecked because readObject returns Object. A mismatched type would only fail
     * where the result is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> T copiar(T objeto) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray so that buffered data is flushed. Without that,
        // the read side could see a truncated stream.
        try (ObjectOutputStream saida = new ObjectOutputStream(bytes)) {
            saida.writeObject(objeto);
        }
        try (ObjectInputStream entrada = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) entrada.readObject();
        }
    }

    @Test
    public void eSocialSerializaEGuardaPadroes() throws Exception {
        EnviarESocialVO vo = new EnviarESocialVO();
        assertEquals("", vo.getNrInscrEmpregador());
        assertFalse(vo.getHomologacao());
        // The list returned by the getter is the object's own list, since the element added here
        // turns up on the copy.
        vo.getListaEventos().add("evento");

        // The setter and getter names differ as written. The assertion on the copy shows that they
        // address the same value.
        vo.setNrIncrEmpregador("12345678");
        vo.setHomologacao(true);
        vo.setCertificado(new byte[] {1, 2, 3});
        EnviarESocialVO copia = copiar(vo);

        assertEquals("12345678", copia.getNrInscrEmpregador());
        assertTrue(copia.getHomologacao());
        assertEquals(3, copia.getCertificado().length);
        assertEquals("evento", copia.getListaEventos().get(0));
    }

    @Test
    public void mdfeSerializaEGuardaPadroes() throws Exception {
        EnviarMDFeVO vo = new EnviarMDFeVO();
        assertEquals("", vo.getChaveAcessoMdfe());
        assertFalse(vo.getHomologacao());
        assertNull(vo.getDataEncerramento());
        Date autorizacao = vo.getDataAutorizacao();
        // Without any setter being called, repeated calls return the same Date instance, so the
        // default is not rebuilt on each call. After copying, the test requires only equality.
        assertSame(autorizacao, vo.getDataAutorizacao());

        vo.setChaveAcessoMdfe("41190107504505000132580010000000011000000010");
        EnviarMDFeVO copia = copiar(vo);

        assertEquals("41190107504505000132580010000000011000000010", copia.getChaveAcessoMdfe());
        assertEquals(autorizacao, copia.getDataAutorizacao());
        assertNull(copia.getDataEncerramento());
    }
}
