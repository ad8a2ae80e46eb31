/*
 * Exercises the JavaIO static helpers against real disk paths: creating and removing folders,
 * writing text and XML files with an append flag, and reading, renaming, moving, copying and
 * deleting files, plus XStream object round trips. Most tests use absolute paths under c:/tests
 * and share those folders with other tests. Several tests therefore delete a file or folder first,
 * so their result does not depend on what earlier tests or runs left behind. Content checks expect
 * openTextFile to end the text with a newline, and expect append mode to join writes with nothing
 * between them.
 */
package com.java.io;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import models.Conta;

import org.junit.Test;

public class JavaIOTest {

    /**
     * Absolute prefix for folders made by the Local helpers, which take a name relative to the
     * working directory; "data" is checked at user.dir plus the separator plus "data".
     */
    private String pathLocal = JavaIO.USER_DIR + JavaIO.SEPARATOR;

    @Test
    public void deveCriarDiretorioNoProjetoAtualDoWorkpace() {
        JavaIO.createLocalFolder("data");
        assertTrue(JavaIO.exist(pathLocal + "data"));
    }

    @Test
    public void deveDeletarDiretorioNoProjetoAtualDoWorkspace() {
        JavaIO.createLocalFolder("folderA");
        assertTrue(JavaIO.exist(pathLocal + "folderA"));

        JavaIO.deleteLocalFolder("folderA");

        assertFalse(JavaIO.exist(pathLocal + "folderA"));
    }

    @Test
    public void deveCriarArquivoEmQualquerLocalDoComputador() {
        JavaIO.createFolder("c:/tests/io");
        assertTrue(JavaIO.exist("c:/tests/io"));
    }

    @Test
    public void deveRemoveFolderEmQualquerLocalDoComputador() {
        JavaIO.createFolder("c:/tests/myDir");
        assertTrue(JavaIO.exist("c:/tests/myDir"));
        JavaIO.deleteFolder("c:/tests/myDir");
        assertFalse(JavaIO.exist("c:/tests/myDir"));
    }

    @Test
    public void deveSaberVerificarSeUmArquivoOuDiretorioExiste() {
        JavaIO.createFolder("c:/tests/io");
        // The missing path is under a different folder than the one just created, so the false
        // result cannot come from that creation.
        assertFalse(JavaIO.exist("c:/tests/ivy/texto.txt"));
        assertTrue(JavaIO.exist("c:/tests/io"));
    }

    @Test
    public void deveCriarArquivoDeTexto() {
        JavaIO.createTextFile("c:/tests/javaio", "myFile.txt", "uhhuaaa!!!", false);
        assertTrue(JavaIO.exist("c:/tests/javaio/myFile.txt"));

        File file = new File("c:/tests/javaio/myFile.txt");
        // Existence alone would also pass for an empty file; a positive length shows the content
        // was written.
        assertTrue(file.length() > 0);
    }

    @Test
    public void deveSobrescreverArquivoQuandoOpcaoForFALSE() {
        // Writing twice with append false must leave one copy, so the test passes whatever an
        // earlier run left in the file.
        JavaIO.createTextFile("c:/tests/javaio", "myFile.txt", "uhhuaaa!!!", false);
        JavaIO.createTextFile("c:/tests/javaio", "myFile.txt", "uhhuaaa!!!", false);

        String content = JavaIO.openTextFile("c:/tests/javaio/myFile.txt");
        System.out.println(content);
        assertThat(content, is(equalTo("uhhuaaa!!!\n")));
    }

    @Test
    public void deveNaoSobrescreverArquivoQuandoOpcaoForTRUE() {
        // Deleted first because append mode would otherwise add to content left by other tests
        // that use the same file, and the exact two-copy match would fail.
        if (JavaIO.exist("c:/tests/javaio/myFile.txt"))
            JavaIO.deleteFile("c:/tests/javaio/myFile.txt");

        JavaIO.createTextFile("c:/tests/javaio", "myFile.txt", "uhhuaaa!!!", true);
        JavaIO.createTextFile("c:/tests/javaio", "myFile.txt", "uhhuaaa!!!", true);

        String content = JavaIO.openTextFile("c:/tests/javaio/myFile.txt");
        System.out.println(content);
        // Two appended writes joined with nothing between them, then the single trailing newline
        // expected from openTextFile.
        assertThat(content, is(equalTo("uhhuaaa!!!uhhuaaa!!!\n")));
    }

    @Test
    public void deveAbrirArquivoDeTextoERecuperarConteudo() {
        JavaIO.createTextFile("c:/tests/io", "texto.txt", "texto no arquivo!", false);
        assertTrue(JavaIO.exist("c:/tests/io/texto.txt"));

        String content = JavaIO.openTextFile("c:/tests/io/texto.txt");
        assertTrue(content.contains("texto no arquivo!"));
    }

    @Test
    public void deveVerificarQueMeuSistemaOperacionalEhWindows7() {
        // Compares the constant with the running JVM's os.name property, so the check holds on
        // whatever system runs the tests.
        assertThat(JavaIO.OPERATING_SYSTEM, is(equalTo(System.getProperty("os.name"))));
    }

    @Test
    public void deveCriarEGravarNoDiscoArquivosXML() {
        String xmlContent = "<xml><number>12</number></xml>";
        // The directory argument ends with a slash, and the joined path must still resolve to
        // c:/tests/xml/file.xml.
        JavaIO.createXMLFile("c:/tests/xml/", "file.xml", xmlContent , false);
        assertTrue(JavaIO.exist("c:/tests/xml/file.xml"));
    }

    @Test
    public void deveSalvarObjetoJavaSerializadoComXStreamNoArquivo() {
        Conta contaDaAnytta = new Conta("Anytta Rytta", "Banco do Brasil", 918887, 15850.0);
        XStream xstream = new XStream();
        // XStream turns the Conta into XML text itself; JavaIO only stores that string.
        String xml = xstream.toXML(contaDaAnytta);
        JavaIO.createXMLFile("c:/tests/cliente/anytta/", "conta.xml", xml, false);
        assertTrue(JavaIO.exist("c:/tests/cliente/anytta/conta.xml"));
    }

    @Test
    public void deveAbrirXMLERecuperarDadosOuObjetosSalvos() {
        Conta conta = new Conta("Joana", "Banco do Brasil", 718007, 1558.0);
        XStream xstream = new XStream();

        String xml = xstream.toXML(conta);
        JavaIO.createXMLFile("c:/tests/cliente/joana/", "conta.xml", xml, false);
        assertTrue(JavaIO.exist("c:/tests/cliente/joana/conta.xml"));

        String xmlString = JavaIO.openXMLFile("c:/tests/cliente/joana/conta.xml");

        // Reads the XML back with the same XStream instance; the titular and agency fields confirm
        // the round trip.
        Conta minhaContaDeserializada = (Conta) xstream.fromXML(xmlString);

        assertTrue(minhaContaDeserializada.getTitular().equals("Joana"));
        assertTrue(minhaContaDeserializada.getAgencia().equals("Banco do Brasil"));
    }

    @Test
    public void deveEncapsularEtapasDeSerializacaoDoObjetoComXStream() {
        Conta conta = new Conta("Amanda", "Santander", 11110, 3500.0d);
        // saveObjectToXML takes the object directly and does the XStream step the tests above did
        // by hand.
        JavaIO.saveObjectToXML("c:/tests/cliente/amanda", "conta.xml", conta, false);
        assertTrue(JavaIO.exist("c:/tests/cliente/amanda/conta.xml"));
    }

    @Test
    public void deveEncapsularEtapasDeDeserializacaoDoObjetoComXStream() {
        Conta conta = new Conta("vanessa", "Itau", 55010, 35500.0d);
        JavaIO.saveObjectToXML("c:/tests/cliente/vanessa", "conta.xml", conta, false);
        Conta deserializada = (Conta) JavaIO.getObjectFromXML("c:/tests/cliente/vanessa/conta.xml");
        assertTrue(deserializada.getAgencia().equals("Itau"));
        assertTrue(deserializada.getTitular().equals("vanessa"));
    }

    /**
     * The XML names com.java.io.Main, which is not one of the model types, so getObjectFromXML
     * must refuse it with XStream's ForbiddenClassException instead of building an instance.
     */
    @Test(expected = ForbiddenClassException.class)
    public void deveRecusarTipoForaDosModelosAoDeserializar() {
        JavaIO.createXMLFile("c:/tests/xml/", "main.xml", "<com.java.io.Main/>", false);
        JavaIO.getObjectFromXML("c:/tests/xml/main.xml");
    }

    @Test
    public void deveRenomearArquivoTxtOuXML() {
        // Clearing the folder first makes sure novo.txt is not left over from an earlier run, so
        // finding it after the rename proves the rename happened.
        if (JavaIO.exist("c:/tests/io/"))
            JavaIO.deleteFolder("c:/tests/io/");

        JavaIO.createTextFile("c:/tests/io/", "antigo.txt", "content to text file!", false);
        assertTrue(JavaIO.exist("c:/tests/io/antigo.txt"));

        // renameFile takes the folder and two bare file names, not full paths.
        JavaIO.renameFile("c:/tests/io", "antigo.txt", "novo.txt");
        assertFalse(JavaIO.exist("c:/tests/io/antigo.txt"));
        assertTrue(JavaIO.exist("c:/tests/io/novo.txt"));
    }

    @Test
    public void deveDeletarArquivos() {
        JavaIO.createTextFile("c:/tests/io/", "newfile.txt", "content to text file!", false);
        assertTrue(JavaIO.exist("c:/tests/io/newfile.txt"));

        JavaIO.deleteFile("c:/tests/io/newfile.txt");
        assertFalse(JavaIO.exist("c:/tests/io/newfile.txt"));
    }

    @Test
    public void deveMoverUmArquivoDeUmDiretorioParaOutro() throws IOException {

        JavaIO.createTextFile("c:/tests/git/", "file.txt", "git", false);
        assertTrue(JavaIO.exist("c:/tests/git/file.txt"));

        // Argument order is source folder, then target folder, then the file name; the file must
        // be gone from the source afterwards.
        JavaIO.moveFile("c:/tests/git/", "c:/tests/svn/", "file.txt");
        assertFalse(JavaIO.exist("c:/tests/git/file.txt"));
        assertTrue(JavaIO.exist("c:/tests/svn/file.txt"));
    }

    @Test
    public void deveAdicionarTextoDeModeIncremental() {
        String dir = "c:/tests/increment/";
        String file = "a.txt";
        // Joins the folder, which already ends with a slash, and the file name with
        // JavaIO.SEPARATOR between them.
        String path = dir+ JavaIO.SEPARATOR +file;

        if (JavaIO.exist(path))
            JavaIO.deleteFile(path);

        JavaIO.createTextFile(dir, file, "a", true);

        String content = JavaIO.openTextFile(path);
        assertTrue(content.contains("a"));

        // A second append of "a" must give "aa", which holds only because the file was deleted
        // before the first write.
        JavaIO.createTextFile(dir, file, "a", true);


        content = JavaIO.openTextFile(path);
        assertTrue(content.contains("aa"));
    }

    @Test
    public void deveCopiarArquivosDaOrigemParaUmDestino() throws IOException {
        JavaIO.createFolder("c:/tests/copy/origin");
        JavaIO.createTextFile("c:/tests/copy/origin/", "a.txt", "Chuaua", true);

        JavaIO.createFolder("c:/tests/copy/destiny");

        // copy takes full file paths for both ends, unlike moveFile.
        JavaIO.copy("c:/tests/copy/origin/a.txt", "c:/tests/copy/destiny/a.txt");

        assertTrue(JavaIO.exist("c:/tests/copy/destiny/a.txt"));
    }

    @Test
    public void deveSubstituirODestinoAoCopiarOuMover() throws IOException {
        JavaIO.createTextFile("c:/tests/replace/", "a.txt", "novo", false);
        JavaIO.createTextFile("c:/tests/replace/", "b.txt", "antigo", false);
        // b.txt already holds "antigo", so reading back "novo" shows that copy overwrites an
        // existing target.
        JavaIO.copy("c:/tests/replace/a.txt", "c:/tests/replace/b.txt");
        assertThat(JavaIO.openTextFile("c:/tests/replace/b.txt"), is(equalTo("novo\n")));

        // Fills the move target in advance, so the move below must replace it and leave the "novo"
        // text that was copied into a.txt.
        JavaIO.createTextFile("c:/tests/replace/destiny/", "a.txt", "antigo", false);
        JavaIO.moveFile("c:/tests/replace/", "c:/tests/replace/destiny/", "a.txt");
        assertThat(JavaIO.openTextFile("c:/tests/replace/destiny/a.txt"), is(equalTo("novo\n")));
    }

    /**
     * Reading a missing file must raise the unchecked UncheckedIOException, so callers need no
     * throws clause.
     */
    @Test(expected = UncheckedIOException.class)
    public void deveLancarExcecaoAoAbrirArquivoInexistente() {
        JavaIO.openTextFile("c:/tests/inexistente.txt");
    }
}
