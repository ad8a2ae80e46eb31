/*
 * Holds four values that are set only in the constructor; no setters exist, and only titular and
 * agencia can be read back.
 */
package models;

public class Conta {

    private String titular;
    private String agencia;
    private int numero;
    private double saldo;

    public Conta(String titular, String agencia, int numero, double saldo) {
        this.titular = titular;
        this.agencia = agencia;
        this.numero = numero;
        this.saldo = saldo;
    }

    public String getTitular() {
        return titular;
    }

    public String getAgencia() {
        return agencia;
    }
}
