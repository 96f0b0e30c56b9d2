/*
 * Carries the radio's settings as strings with one getter and setter each; the app's screens read
 * them from the shared RadiosConfig.CONFIG_RADIO instance.
 */
package br.com.welvinia.radios.cultura.bean;

/**
 * Classe para representar a configuração da rádio (configuracao_app_radios); o Gson a lê do web
 * service com os nomes dos campos como chaves.
 */
public class ConfiguracaoAppRadios {
    /**
     * Share subject, and the first half of the share text "nome - site".
     */
    private String nome;
    /**
     * URL the news screen requests with Volley and reads as RSS.
     */
    private String rss;
    private String email;
    /**
     * Second half of the share text, after " - ".
     */
    private String site;
    private String telefone;
    /**
     * Turned into a Uri and opened with ACTION_VIEW from the share screen.
     */
    private String face;
    private String anuncio_android;
    private String stream_android;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getRss() {
        return rss;
    }

    public void setRss(String rss) {
        this.rss = rss;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getAnuncio_android() {
        return anuncio_android;
    }

    public void setAnuncio_android(String anuncio_android) {
        this.anuncio_android = anuncio_android;
    }

    public String getStream_android() {
        return stream_android;
    }

    public void setStream_android(String stream_android) {
        this.stream_android = stream_android;
    }
}
