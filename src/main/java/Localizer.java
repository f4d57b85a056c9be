/*
 * Keeps the active table of interface strings and the stored language id for the whole
 * application. loadLanguage reads the id from a record in RecordStorage into language, and
 * setLanguage fills strings with one of three fixed tables; the promo screen calls them in that
 * order. Every screen reads strings by fixed index, so setLanguage has to run before the first
 * screen is built.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class Localizer  {

    private static Localizer instance;
    /**
     * Language id from the last successful loadLanguage; stays 0 if no load has succeeded.
     */
    public int language;
    /**
     * Null until setLanguage gets 0, 1 or 2. Indexes used by the screens: 0 title, 1 spin, 2 games
     * link, 3 exit, 4 help title, 5 language, 6 back, 8 help text, 10 to 19 result labels, 20 and
     * 21 intro lines, 22 help label.
     */
    public String[] strings;

    public static Localizer getInstance() {
        if (instance == null) instance = new Localizer();
        return instance;
    }

    public Localizer() {
        // Public constructor; each call replaces the shared instance.
        instance = this;
    }

    public void loadLanguage(int id) {
        // Storage is opened here, and the close after the catch runs both on success and on any
        // caught exception.
        RecordStorage.getInstance().open();
        try {
                byte[] data = RecordStorage.getInstance().getRecord(id);
                DataInputStream dis = null;
                ByteArrayInputStream baism = null;
                try {
                    baism = new ByteArrayInputStream(data);
                    dis = new DataInputStream(baism);
                    // readInt takes the first four bytes of the record as a big-endian int, so a
                    // record starting with bytes 0, 0, 0, 2 gives language 2; a record shorter
                    // than four bytes throws EOFException.
                    language = dis.readInt();
                } finally {
                    if (dis != null)
                    dis.close();
                    if (baism != null)
                    baism.close();
                }

        } catch (Exception e) {
            // Any failure, such as a missing record, leaves language unchanged and shows the error
            // alert with the exception's text.
            DbErrorAlert.getInstance().setString(e + "");
            loveMidlet.getInstance().showScreen(DbErrorAlert.getInstance());
        }
        RecordStorage.getInstance().close();

    };


    public void setLanguage(int id) {
        // Ids other than 0, 1 and 2 match no case and leave strings as it was.
        switch (id) {
            case 0: {
               

                 // Italian table. All three tables keep the same 23 positions because callers
                 // index them directly; moving or dropping an entry shifts every label after it.
                 strings = new String[] {
                     "Ruota dell'Amore", //0 title
                     "Gira la ruota",
                     "Giochi java ",
                     "Esci",
                     "Aiuto",
                     "Lingua",
                     "Indietro", //6 back
                    "Ruota dell'Amore v. 1.0\n" +  //7
                    " gamesite.example\n" +
                    " Licenza FREEWARE\n" +
                    " Questo software può essere liberamente distribuito. Ne è vietata la vendita e ogni modifica. Viene rilasciato senza alcuna garanzia. L'autore non è responsabile per eventuali danni causati dall'uso di questa applicazione. Potrebbe richiedere una connessione ad Internet con costi che variano a seconda dell'operatore e dal tipo di contratto.",
                     "Come si usa: \n" +  //help form
                     "Punta il cellulare verso la persona da esaminare e " +
                     "gira la ruota. " +
                     "La Ruota dell'Amore ti dirà " +
                     "che tipo di rapporto c'è o potrebbe esserci tra voi due...\n\n" +
                     "Ricorda che questo è solo un gioco.",
                     "Inizia", //start

                     "Amicizia", //10 friendship
                     "Antipatia", //11 antipathy
                     "Invidia",//12 Envy
                     "Simpatia",//13 Liking
                     "Stima", //14 Estimate
                     "Attrazione",//15 Attraction
                     "Cotta",//16 Love infatuation
                     "Amore", //17 True love - can stake my life
                     "Ammirazione", //18 Worship
                     "Affetto",//19 Affection
                     "Cosa prova per te?",
                     "Gira la ruota",
                     "Come si usa"
                     } ;

                 break;
             }
            // Spanish table, same positions as case 0.
            case 1: {
               

                 strings = new String[] {
                     "Rueda de Amor", //0 title
                     "Girar la rueda",
                     "Juegos java",
                     "Salir",
                     "Ayuda",
                     "Idioma",
                     "Atrás", //6 back
                    "Rueda de Amor v. 1.0\n" +  //7
                    " sitio: gamesite.example\n" +
                    " Licencia FREEWARE\n" +
                    " Este software viene sin ninguna garantía. Uso a su propio riesgo.",
                     "Cómo usar:\n" +  //help form
                     " Punto a la persona y girar la rueda " +
                     "para conocer el tipo de relación que podría " +
                     "estar entre ustedes dos",
                     "Iniciar",

                     "Amistad", //10 friendship
                     "Antipatía", //11 antipathy
                     "Envidia", //12 Envy
                     "Simpatía", //13 Liking
                     "Estimación", //14 Estimate
                     "Atracción", //15 Attraction
                     "Infatuación", //16 Love infatuation
                     "Amor", //17 True love - can stake my life
                     "Admiración", //18 Worship
                     "Afecto", //19 Affection
                     "¿qué sientes?",
                     "Girar la rueda",
                     "Cómo usar"
                     } ;

                 break;
             }

            // English table, same positions as case 0.
            case 2: {


                 strings = new String[] {
                     "Wheel of Love", //0 title
                     "Turn the wheel",
                     "Cool links",
                     "Exit",
                     "Help",
                     "Language",
                     "Back", //6 back
                    "Wheel of Love v. 1.0\n" + // info form
                    " gamesite.example\n" +
                    " License FREEWARE\n" +
                    " You can redistribute this software, you cannot sell/rent or " +
                    "modify it. This software comes with absolutely no warranty. " +
                    "Use at your own risk. Could require a connection to the " +
                    "Internet and your mobile operator may charge you for that.",

                     "How to use:\n" +  //help form
                     " Point the mobile phone to the person to know " +
                     "the type of relationship that could be between you two.",
                     "Start", //start

                     "Friendship", //10 friendship
                     "Antipathy", //11 antipathy
                     "Envy",//12 Envy
                     "Liking",//13 Liking
                     "Estimate", //14 Estimate
                     "Attraction",//15 Attraction
                     "Crush",//16 Love infatuation
                     "Love", //17 True love - can stake my life
                     "Admiration", //18 Worship
                     "Affection",//19 Affection
                     "What's the feeling?",
                     "Turn the wheel",
                     "How to use"
                     } ;

                 break;
             }
        }
    }
}
