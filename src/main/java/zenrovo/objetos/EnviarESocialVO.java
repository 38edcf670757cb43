/*
 * Holds one exchange's data as a serializable value object: ufEstado, homologacao, certificate
 * bytes and password, employer and transmitter registration numbers and types, the XML, an event
 * list, and the returned code, message, protocol and receipt. Every getter except getCertificado
 * and getDataVencimentoCertificado replaces a null field with a stored default (empty string,
 * false or empty list), so callers get non-null values. getDataVencimentoCertificado is the only
 * method that combines fields: it reads certificado and senhaCertificado to find the certificate's
 * expiry date, so both must be set first.
 */
package zenrovo.objetos;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public class EnviarESocialVO implements Serializable {
    private String ufEstado;
    private String senhaCertificado;
    private Boolean homologacao;
    private String retorno;
    private String protocoloEnvio;
    private String nrInscrEmpregador;
    private String nrInscrTransmissor;
    private String tpInscrEmpregador;
    private String tpInscrTRansmissor;
    private String data;
    private String xml;
    /**
     * Raw List with no element type, so any object can be added and callers must cast what they
     * read.
     */
    private List listaEventos;
    private String mensagemRetorno;
    private String codigoRetorno;
    private String numeroRecibo;
    /**
     * Bytes of a PKCS#12 keystore as read by getDataVencimentoCertificado; its getter returns null
     * when unset rather than a default.
     */
    private byte[] certificado;

    public Boolean getHomologacao() {
        if (homologacao == null) {
            homologacao = false;
        }

        return homologacao;
    }

    public void setHomologacao(Boolean homologacao) {
        this.homologacao = homologacao;
    }

    public String getRetorno() {
        if (retorno == null) {
            retorno = "";
        }

        return retorno;
    }

    public void setRetorno(String retorno) {
        this.retorno = retorno;
    }

    public String getSenhaCertificado() {
        if (senhaCertificado == null) {
            senhaCertificado = "";
        }

        return senhaCertificado;
    }

    public void setSenhaCertificado(String senhaCertificado) {
        this.senhaCertificado = senhaCertificado;
    }

    public String getUfEstado() {
        if (ufEstado == null) {
            ufEstado = "";
        }

        return ufEstado;
    }

    public void setUfEstado(String ufEstado) {
        this.ufEstado = ufEstado;
    }

    public byte[] getCertificado() {
        return certificado;
    }

    public void setCertificado(byte[] certificado) {
        this.certificado = certificado;
    }

    /**
     * Opens the certificate bytes as a PKCS#12 keystore, using senhaCertificado as the password.
     * It returns the expiry date of the certificate under the first key entry, or under the last
     * alias the enumeration yields when the keystore holds no key entry.
     * Returns null when no certificate is set. Any exception also gives null, including a wrong
     * password, unreadable bytes or an empty keystore.
     */
    public Date getDataVencimentoCertificado() {
        // With no bytes there is nothing to load, so this skips the keystore work and falls
        // through to return null.
        if (this.getCertificado() != null) {
            try {
                InputStream fs = new ByteArrayInputStream(this.getCertificado());
                KeyStore rep = KeyStore.getInstance("PKCS12");

                // getSenhaCertificado never returns null, so an unset password loads with an empty
                // char array; a wrong one makes load throw into the catch below.
                rep.load(fs, this.getSenhaCertificado().toCharArray());

                Enumeration<String> aliasesEnum = rep.aliases();

                // Starts as the empty string, which is what the certificate lookup uses if the
                // enumeration yields no alias at all.
                String aliasChave = "";

                while(aliasesEnum.hasMoreElements()) {
                    aliasChave = aliasesEnum.nextElement();

                    if (rep.isKeyEntry(aliasChave)) {
                        // Writes the chosen key alias to standard output before the loop stops at
                        // this first key entry.
                        System.out.println(aliasChave);
                        break;
                    }
                }

                // After the loop, aliasChave holds the first key entry, or the last alias enumerated
                // when there is no key entry.
                X509Certificate cert = (X509Certificate) rep.getCertificate(aliasChave);

                // When getCertificate finds no entry it returns null, so this dereference throws
                // and the catch yields null; a non-X.509 certificate fails the cast the same way.
                return cert.getNotAfter();

            } catch (Exception ex) {
                // Checked and runtime exceptions alike end here, so callers get the same null for
                // every failure and no detail about its cause.
                return null;
            }
        }

        return null;
    }

    public String getXml() {
        if (xml == null) {
            xml = "";
        }

        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public String getData() {
        if (data == null) {
            data = "";
        }

        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List getListaEventos() {
        if (listaEventos == null) {
            // Created with capacity 0 and stored, so later calls return this same list and items
            // added through it stay in this object.
            listaEventos = new ArrayList(0);
        }
        return listaEventos;
    }

    public void setListaEventos(List listaEventos) {
        // Keeps the given reference as is; passing null makes the next getListaEventos call create
        // a fresh empty list.
        this.listaEventos = listaEventos;
    }

    public String getNrInscrEmpregador() {
        if (nrInscrEmpregador == null) {
            nrInscrEmpregador = "";
        }

        return nrInscrEmpregador;
    }

    /**
     * Writes nrInscrEmpregador, the field getNrInscrEmpregador returns, so the two methods pair up
     * even though their names differ.
     */
    public void setNrIncrEmpregador(String nrIncrEmpregador) {
        this.nrInscrEmpregador = nrIncrEmpregador;
    }

    public String getNrInscrTransmissor() {
        if (nrInscrTransmissor == null) {
            nrInscrTransmissor = "";
        }

        return nrInscrTransmissor;
    }

    public void setNrInscrTransmissor(String nrInscrTransmissor) {
        this.nrInscrTransmissor = nrInscrTransmissor;
    }

    public String getProtocoloEnvio() {
        if (protocoloEnvio == null) {
            protocoloEnvio = "";
        }

        return protocoloEnvio;
    }

    public void setProtocoloEnvio(String protocoloEnvio) {
        this.protocoloEnvio = protocoloEnvio;
    }

    public String getTpInscrEmpregador() {
        if (tpInscrEmpregador == null) {
            tpInscrEmpregador = "";
        }

        return tpInscrEmpregador;
    }

    public void setTpInscrEmpregador(String tpInscrEmpregador) {
        this.tpInscrEmpregador = tpInscrEmpregador;
    }

    public String getTpInscrTRansmissor() {
        if (tpInscrTRansmissor == null) {
            tpInscrTRansmissor = "";
        }

        return tpInscrTRansmissor;
    }

    public void setTpInscrTRansmissor(String tpInscrTRansmissor) {
        this.tpInscrTRansmissor = tpInscrTRansmissor;
    }

    public String getCodigoRetorno() {
        if (codigoRetorno == null) {
            codigoRetorno = "";
        }

        return codigoRetorno;
    }

    public void setCodigoRetorno(String codigoRetorno) {
        this.codigoRetorno = codigoRetorno;
    }

    public String getMensagemRetorno() {
        if (mensagemRetorno == null) {
            mensagemRetorno = "";
        }

        return mensagemRetorno;
    }

    public void setMensagemRetorno(String mensagemRetorno) {
        this.mensagemRetorno = mensagemRetorno;
    }

    public String getNumeroRecibo() {
        if (numeroRecibo == null) {
            numeroRecibo = "";
        }

        return numeroRecibo;
    }

    public void setNumeroRecibo(String numeroRecibo) {
        this.numeroRecibo = numeroRecibo;
    }
}
