/*
 * Reads the XML file named by the first argument into a summary-type item and prints each field
 * the item parses from it. If both a certificate path and a password follow, the certificate is
 * read once. The same bytes and password then go to an MDF-e object and an eSocial object, and
 * each object reports the expiry on its own.
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import zenrovo.objetos.ConsultarXmlManifestoNFeItemVO;
import zenrovo.objetos.EnviarESocialVO;
import zenrovo.objetos.EnviarMDFeVO;

/**
 * Prints the fields of a resNFe summary XML and, given a PKCS#12 file and its password, the expiry
 * of its certificate. Usage: Exemplo resumo.xml [certificado.p12 senha]
 */
public class Exemplo {

    public static void main(String[] args) throws Exception {
        ConsultarXmlManifestoNFeItemVO item = new ConsultarXmlManifestoNFeItemVO();
        // Set this to "R": the tests show that with any other type the parsed fields read back as
        // "" and 0.0.
        item.setTipo("R");
        item.setXml(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));

        System.out.println("Tipo: " + item.getTipo_Apresentar());
        System.out.println("Emitente: " + item.getNomeEmi());
        System.out.println("CNPJ: " + item.getCnpjEmi());
        System.out.println("Chave: " + item.getChaveNfe());
        System.out.println("Emissão: " + item.getDataEmissao_Apresentar());
        System.out.println("Situação: " + item.getSituacao_Apresentar());
        System.out.println("Valor: " + item.getValor());

        // Both a path and a password are needed. With only two arguments the certificate part is
        // silently skipped.
        if (args.length > 2) {
            byte[] certificado = Files.readAllBytes(Paths.get(args[1]));

            EnviarMDFeVO mdfe = new EnviarMDFeVO();
            mdfe.setCertificado(certificado);
            mdfe.setSenhaCertificado(args[2]);
            // The tests show this prints null when the password is wrong, rather than throwing.
            System.out.println("Vencimento (MDF-e): " + mdfe.getDataVencimentoCertificado());

            EnviarESocialVO esocial = new EnviarESocialVO();
            esocial.setCertificado(certificado);
            esocial.setSenhaCertificado(args[2]);
            System.out.println("Vencimento (eSocial): " + esocial.getDataVencimentoCertificado());
        }
    }
}
